package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.LiveFromStationActivity;

/**
 * Typed to LiveFromStationActivity; the nested Builder uses the same type argument.
 */
public interface LiveFromStationActivitySubcomponent extends g.a.b<LiveFromStationActivity> {

    interface Builder extends g.a.b.a<LiveFromStationActivity> {}
}
