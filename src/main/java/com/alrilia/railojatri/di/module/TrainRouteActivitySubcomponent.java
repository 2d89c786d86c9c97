package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainRouteActivity;

/**
 * Typed to TrainRouteActivity; the nested Builder uses the same type argument.
 */
public interface TrainRouteActivitySubcomponent extends dagger.android.AndroidInjector<TrainRouteActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TrainRouteActivity>{}
}
