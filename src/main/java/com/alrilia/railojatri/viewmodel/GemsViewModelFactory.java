/*
 * Stores providers only, so building or creating this factory resolves nothing, and
 * GemsViewModel's inputs are fetched when get() runs. The static newInstance is the one place the
 * constructor is called, used by get() and open to callers that already hold the three values.
 */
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
    private final Provider<GemsRepository> gemsRepository;
    private final Provider<Job> job;

    public GemsViewModelFactory(Provider<Application> application, Provider<GemsRepository> gemsRepository, Provider<Job> job) {
        this.application = application;
        this.gemsRepository = gemsRepository;
        this.job = job;
    }

    @Override
    public GemsViewModel get() {
        // Each of the three providers is resolved once per get() call, in constructor-argument
        // order.
        return newInstance(this.application.get(), this.gemsRepository.get(), this.job.get());
    }

    public static GemsViewModelFactory create(Provider<Application> application, Provider<GemsRepository> gemsRepository, Provider<Job> job) {
        return new GemsViewModelFactory(application, gemsRepository, job);
    }

    /**
     * Builds a new GemsViewModel every time; nothing is cached here, so keeping one across
     * configuration changes is up to whatever ViewModelProvider requests it.
     */
    public static GemsViewModel newInstance(Application application, GemsRepository gemsRepository, Job job) {
        return new GemsViewModel(application, gemsRepository, job);
    }
}
