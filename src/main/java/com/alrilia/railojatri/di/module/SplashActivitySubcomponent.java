package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.SplashActivity;

/**
 * Typed to SplashActivity; the nested Builder uses the same type argument.
 */
public interface SplashActivitySubcomponent extends g.a.b<SplashActivity> {

    interface Builder extends g.a.b.a<SplashActivity> {}
}
