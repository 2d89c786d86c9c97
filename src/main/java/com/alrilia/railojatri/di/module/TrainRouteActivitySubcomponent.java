package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainRouteActivity;

/**
 * Typed to TrainRouteActivity; the nested Factory uses the same type argument.
 */
public interface TrainRouteActivitySubcomponent extends dagger.android.AndroidInjector<TrainRouteActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainRouteActivity>{}
}
