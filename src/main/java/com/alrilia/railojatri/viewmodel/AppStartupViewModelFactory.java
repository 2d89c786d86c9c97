package com.alrilia.railojatri.viewmodel;

import android.app.Application;

import com.alrilia.railojatri.gems.GemsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.n1;

/**
 * Dagger factory that builds GemsViewModel. Each get() resolves the application, repository and n1
 * from their providers and creates a new view model.
 */
public final class AppStartupViewModelFactory implements Factory<GemsViewModel> {
    private final Provider<Application> application;
    private final Provider<GemsRepository> appConfig;
    private final Provider<n1> scope;

    public AppStartupViewModelFactory(Provider<Application> application, Provider<GemsRepository> appConfig, Provider<n1> scope) {
        this.application = application;
        this.appConfig = appConfig;
        this.scope = scope;
    }

    @Override
    public GemsViewModel get() {
        Application app = this.application.get();
        GemsRepository repository = this.appConfig.get();
        // Each of the three providers is resolved once per get() call, in constructor-argument
        // order.
        n1 coroutineScope = this.scope.get();
        return newInstance(app, repository, coroutineScope);
    }

    public static AppStartupViewModelFactory create(Provider<Application> application, Provider<GemsRepository> appConfig, Provider<n1> scope) {
        return new AppStartupViewModelFactory(application, appConfig, scope);
    }

    public static GemsViewModel newInstance(Application application, GemsRepository appConfig, n1 scope) {
        return new GemsViewModel(application, appConfig, scope);
    }
}
