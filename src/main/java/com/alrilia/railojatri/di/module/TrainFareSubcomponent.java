package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.RouteMapFragment;

/**
 * Typed to RouteMapFragment; the nested Builder uses the same type argument.
 */
public interface TrainFareSubcomponent extends g.a.b<RouteMapFragment> {

    interface Builder extends g.a.b.a<RouteMapFragment> {}

}
