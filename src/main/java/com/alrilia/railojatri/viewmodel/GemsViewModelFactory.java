package com.alrilia.railojatri.viewmodel;

import android.app.Application;

import com.alrilia.railojatri.gems.GemsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.Job;

/**
 * Dagger factory that builds GemsViewModel. Each get() resolves the application, repository and Job
 * from their providers and creates a new view model.
 */
public final class GemsViewModelFactory implements Factory<GemsViewModel> {
    private final Provider<Application> application;
    private final Provider<GemsRepository> appConfig;
    private final Provider<Job> scope;

    public GemsViewModelFactory(Provider<Application> application, Provider<GemsRepository> appConfig, Provider<Job> scope) {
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
        Job coroutineScope = this.scope.get();
        return newInstance(app, repository, coroutineScope);
    }

    public static GemsViewModelFactory create(Provider<Application> application, Provider<GemsRepository> appConfig, Provider<Job> scope) {
        return new GemsViewModelFactory(application, appConfig, scope);
    }

    public static GemsViewModel newInstance(Application application, GemsRepository appConfig, Job scope) {
        return new GemsViewModel(application, appConfig, scope);
    }
}
