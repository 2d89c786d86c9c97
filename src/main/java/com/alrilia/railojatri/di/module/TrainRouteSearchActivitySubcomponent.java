package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainRouteSearchActivity;

/**
 * Typed to TrainRouteSearchActivity; the nested Builder uses the same type argument.
 */
public interface TrainRouteSearchActivitySubcomponent extends g.a.b<TrainRouteSearchActivity> {

    interface Builder extends g.a.b.a<TrainRouteSearchActivity>{}
}
