package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.StationListActivity;

/**
 * Typed to StationListActivity; the nested Builder uses the same type argument.
 */
public interface StationListActivitySubcomponent extends g.a.b<StationListActivity> {

    interface Builder extends g.a.b.a<StationListActivity> {}
}
