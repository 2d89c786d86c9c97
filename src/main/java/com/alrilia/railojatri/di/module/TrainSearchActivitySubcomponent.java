package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainSearchActivity;

/**
 * Typed to TrainSearchActivity; the nested Builder uses the same type argument.
 */
public interface TrainSearchActivitySubcomponent extends g.a.b<TrainSearchActivity>  {

    interface Builder extends g.a.b.a<TrainSearchActivity> {}
}
