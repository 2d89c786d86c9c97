package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.LocationMapFragment;

/**
 * Typed to LocationMapFragment; the nested Builder uses the same type argument.
 */
public interface TrainSeatSubcomponent extends dagger.android.AndroidInjector<LocationMapFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<LocationMapFragment>{}

}
