/*
 * Dagger factory that builds a TrainInfoViewModel from a provided FireRepository, so the view
 * model never looks up its own repository.
 */
package com.alrilia.railojatri.viewmodel;

import com.alrilia.railojatri.repository.FireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainInfoViewModelFactory implements Factory<TrainInfoViewModel> {
    private final Provider<FireRepository> provider;

    public TrainInfoViewModelFactory(Provider<FireRepository> provider) {
        this.provider = provider;
    }

    @Override
    public TrainInfoViewModel get() {
        // The provider is resolved on every call and a new view model is built each time, because
        // this factory caches nothing.
        return newInstance(this.provider.get());
    }

    public static TrainInfoViewModelFactory create(Provider<FireRepository> provider) {
        return new TrainInfoViewModelFactory(provider);
    }

    public static TrainInfoViewModel newInstance(FireRepository fireRepository) {
        return new TrainInfoViewModel(fireRepository);
    }
}
