/*
 * Serves as the application object and holds the injector that the dependency graph supplies;
 * callers using HasAndroidInjector receive that injector through androidInjector(), which
 * delegates to the checked getter.
 */
package com.alrilia.railojatri;

import com.alrilia.railojatri.di.AppComponentImpl;

import dagger.android.HasAndroidInjector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds AppComponent and injects itself in onCreate, after super.onCreate(); until inject
 * finishes, dispatchingAndroidInjector is null and androidInjector() throws.
 */
public final class AppController extends androidx.multidex.MultiDexApplication implements HasAndroidInjector {
    /**
     * Public, so AppControllerInjector.setDispatchingAndroidInjector can assign it from another
     * class.
     */
    public dagger.android.DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override // dagger.android.HasAndroidInjector
    public dagger.android.AndroidInjector<Object> androidInjector() {
        return getDispatchingAndroidInjector();
    }

    public final dagger.android.DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
        dagger.android.DispatchingAndroidInjector<Object> injector = this.dispatchingAndroidInjector;
        if (injector == null) {
            // The helper always throws, so the throw null after it is never reached and only ends
            // the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
            throw null;
        }
        return injector;
    }

    @Override // androidx.multidex.MultiDexApplication
    public void onCreate() {
        super.onCreate();
        AppComponentImpl.builder().application(this).build().inject(this);
    }
}
