package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.LiveFromStationActivity;

/**
 * Typed to LiveFromStationActivity; the nested Builder uses the same type argument.
 */
public interface LiveFromStationActivitySubcomponent extends dagger.android.AndroidInjector<LiveFromStationActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<LiveFromStationActivity> {}
}
