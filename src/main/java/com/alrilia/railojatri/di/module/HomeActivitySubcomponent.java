package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.HomeActivity;

/**
 * Typed to HomeActivity; the nested Factory uses the same type argument.
 */
public interface HomeActivitySubcomponent extends dagger.android.AndroidInjector<HomeActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<HomeActivity> {}
}
