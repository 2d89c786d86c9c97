package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainScheduleActivity;

/**
 * Typed to TrainScheduleActivity; the nested Builder uses the same type argument.
 */
public interface TrainScheduleActivitySubcomponent extends g.a.b<TrainScheduleActivity> {

    interface Builder extends g.a.b.a<TrainScheduleActivity>{}
}
