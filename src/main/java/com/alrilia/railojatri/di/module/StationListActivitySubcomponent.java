package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.StationListActivity;

/**
 * Typed to StationListActivity; the nested Factory uses the same type argument.
 */
public interface StationListActivitySubcomponent extends dagger.android.AndroidInjector<StationListActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<StationListActivity> {}
}
