package com.alrilia.railojatri;

import com.alrilia.railojatri.di.AppComponent;
import com.alrilia.railojatri.di.AppComponentImpl;

import g.a.e_2;

import i.x.c.i_2;

/**
 * Builds AppComponent and injects itself in onCreate, after super.onCreate(); until inject
 * finishes, dispatchingAndroidInjector is null and a() throws.
 */
public final class AppController extends e.p.b implements e_2 {
    public g.a.c<Object> dispatchingAndroidInjector;

    @Override // g.a.e_2
    public g.a.b<Object> a() {
        return getDispatchingAndroidInjector();
    }

    /**
     * Never returns null: an unset field always ends in the throw below.
     */
    public final g.a.c<Object> getDispatchingAndroidInjector() {
        g.a.c<Object> injector = this.dispatchingAndroidInjector;
        if (injector == null) {
            i_2.o("dispatchingAndroidInjector");
            throw null;
        }
        return injector;
    }

    @Override // e.p.b
    public void onCreate() {
        super.onCreate();
        AppComponent.Builder builder = AppComponentImpl.builder();
        builder.application(this);
        builder.build().inject(this);
    }
}
