package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainScheduleActivity;

/**
 * Typed to TrainScheduleActivity; the nested Factory uses the same type argument.
 */
public interface TrainScheduleActivitySubcomponent extends dagger.android.AndroidInjector<TrainScheduleActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainScheduleActivity>{}
}
