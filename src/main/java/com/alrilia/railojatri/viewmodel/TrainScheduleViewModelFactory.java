/*
 * Dagger factory that builds a TrainScheduleViewModel from a provided TrainRepository. Note that
 * its field holds the provider, not the repository itself.
 */
package com.alrilia.railojatri.viewmodel;

import com.alrilia.railojatri.repository.TrainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainScheduleViewModelFactory implements Factory<TrainScheduleViewModel> {
    private final Provider<TrainRepository> repository;

    public TrainScheduleViewModelFactory(Provider<TrainRepository> repository) {
        this.repository = repository;
    }

    @Override
    public TrainScheduleViewModel get() {
        // Each call resolves the provider and builds a new view model, whose constructor
        // immediately queries all stations.
        return newInstance(this.repository.get());
    }

    public static TrainScheduleViewModelFactory create(Provider<TrainRepository> repository) {
        return new TrainScheduleViewModelFactory(repository);
    }

    public static TrainScheduleViewModel newInstance(TrainRepository appDatabaseRepository) {
        return new TrainScheduleViewModel(appDatabaseRepository);
    }
}
