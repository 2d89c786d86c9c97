package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrackTrainActivity;

/**
 * Typed to TrackTrainActivity; the nested Factory uses the same type argument.
 */
public interface TrackTrainActivitySubcomponent extends dagger.android.AndroidInjector<TrackTrainActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrackTrainActivity>{}
}
