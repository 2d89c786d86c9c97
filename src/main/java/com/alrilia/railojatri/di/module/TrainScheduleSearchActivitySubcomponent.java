package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainScheduleSearchActivity;

/**
 * Typed to TrainScheduleSearchActivity; the nested Factory uses the same type argument.
 */
public interface TrainScheduleSearchActivitySubcomponent extends dagger.android.AndroidInjector<TrainScheduleSearchActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainScheduleSearchActivity>{}
}
