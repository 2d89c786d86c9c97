package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.LocationMapFragment;

/**
 * Typed to LocationMapFragment; the nested Builder uses the same type argument.
 */
public interface TrainSeatSubcomponent extends g.a.b<LocationMapFragment> {

    interface Builder extends g.a.b.a<LocationMapFragment>{}

}
