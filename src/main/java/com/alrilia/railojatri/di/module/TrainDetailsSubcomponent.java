package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.RouteListFragment;

/**
 * Typed to RouteListFragment; the nested Builder uses the same type argument.
 */
public interface TrainDetailsSubcomponent extends g.a.b<RouteListFragment> {

    interface Builder extends g.a.b.a<RouteListFragment>{}

}
