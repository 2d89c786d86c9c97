/*
 * Lets dagger.android inject a RouteMapFragment; the Factory's create takes the fragment instance
 * and returns its injector.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.RouteMapFragment;

/**
 * Typed to RouteMapFragment; the nested Factory uses the same type argument.
 */
public interface RouteMapFragmentSubcomponent extends dagger.android.AndroidInjector<RouteMapFragment> {

    interface Factory extends dagger.android.AndroidInjector.Factory<RouteMapFragment> {}

}
