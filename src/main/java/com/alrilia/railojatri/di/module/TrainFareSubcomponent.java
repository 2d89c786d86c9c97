package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.RouteMapFragment;

/**
 * Typed to RouteMapFragment; the nested Builder uses the same type argument.
 */
public interface TrainFareSubcomponent extends dagger.android.AndroidInjector<RouteMapFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RouteMapFragment> {}

}
