package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainScheduleSearchActivity;

/**
 * Typed to TrainScheduleSearchActivity; the nested Builder uses the same type argument.
 */
public interface TrainScheduleSearchActivitySubcomponent extends g.a.b<TrainScheduleSearchActivity> {

    interface Builder extends g.a.b.a<TrainScheduleSearchActivity>{}
}
