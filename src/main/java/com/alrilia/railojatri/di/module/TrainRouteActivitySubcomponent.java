package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainRouteActivity;

/**
 * Typed to TrainRouteActivity; the nested Builder uses the same type argument.
 */
public interface TrainRouteActivitySubcomponent extends g.a.b<TrainRouteActivity> {

    interface Builder extends g.a.b.a<TrainRouteActivity>{}
}
