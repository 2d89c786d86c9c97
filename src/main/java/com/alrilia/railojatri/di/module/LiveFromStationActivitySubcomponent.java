package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.LiveFromStationActivity;

/**
 * Typed to LiveFromStationActivity; the nested Factory uses the same type argument.
 */
public interface LiveFromStationActivitySubcomponent extends dagger.android.AndroidInjector<LiveFromStationActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<LiveFromStationActivity> {}
}
