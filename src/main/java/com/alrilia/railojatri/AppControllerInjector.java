/*
 * Static helper that assigns an injector to the given AppController's public field, with no checks
 * of its own.
 */
package com.alrilia.railojatri;

public final class AppControllerInjector {
    public static void setDispatchingAndroidInjector(AppController appController, dagger.android.DispatchingAndroidInjector<Object> injector) {
        appController.dispatchingAndroidInjector = injector;
    }
}
