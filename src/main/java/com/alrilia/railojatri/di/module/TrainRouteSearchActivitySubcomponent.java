package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainRouteSearchActivity;

/**
 * Typed to TrainRouteSearchActivity; the nested Factory uses the same type argument.
 */
public interface TrainRouteSearchActivitySubcomponent extends dagger.android.AndroidInjector<TrainRouteSearchActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainRouteSearchActivity>{}
}
