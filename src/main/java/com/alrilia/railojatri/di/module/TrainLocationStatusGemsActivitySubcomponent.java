package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainLocationStatusGemsActivity;

/**
 * Typed to TrainLocationStatusGemsActivity; the nested Factory uses the same type argument.
 */
public interface TrainLocationStatusGemsActivitySubcomponent extends dagger.android.AndroidInjector<TrainLocationStatusGemsActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainLocationStatusGemsActivity>{}
}
