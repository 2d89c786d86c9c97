/*
 * Lets dagger.android inject a RouteListFragment; the Factory's create takes the fragment instance
 * and returns its injector.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.RouteListFragment;

/**
 * Typed to RouteListFragment; the nested Factory uses the same type argument.
 */
public interface RouteListFragmentSubcomponent extends dagger.android.AndroidInjector<RouteListFragment> {

    interface Factory extends dagger.android.AndroidInjector.Factory<RouteListFragment>{}

}
