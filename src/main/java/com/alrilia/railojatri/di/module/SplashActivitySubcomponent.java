package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.SplashActivity;

/**
 * Typed to SplashActivity; the nested Builder uses the same type argument.
 */
public interface SplashActivitySubcomponent extends dagger.android.AndroidInjector<SplashActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SplashActivity> {}
}
