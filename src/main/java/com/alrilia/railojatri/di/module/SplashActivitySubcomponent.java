package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.SplashActivity;

/**
 * Typed to SplashActivity; the nested Factory uses the same type argument.
 */
public interface SplashActivitySubcomponent extends dagger.android.AndroidInjector<SplashActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<SplashActivity> {}
}
