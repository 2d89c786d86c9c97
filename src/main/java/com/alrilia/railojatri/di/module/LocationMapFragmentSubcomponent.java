/*
 * Lets dagger.android inject a LocationMapFragment; the Factory's create takes the fragment
 * instance and returns its injector.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.LocationMapFragment;

/**
 * Typed to LocationMapFragment; the nested Factory uses the same type argument.
 */
public interface LocationMapFragmentSubcomponent extends dagger.android.AndroidInjector<LocationMapFragment> {

    interface Factory extends dagger.android.AndroidInjector.Factory<LocationMapFragment>{}

}
