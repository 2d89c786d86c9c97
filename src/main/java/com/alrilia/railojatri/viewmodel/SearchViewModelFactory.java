/*
 * Dagger factory that builds a SearchViewModel from a provided TrainRepository, so the view model
 * never looks up its own data source.
 */
package com.alrilia.railojatri.viewmodel;

import com.alrilia.railojatri.repository.TrainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    private final Provider<TrainRepository> provider;

    public SearchViewModelFactory(Provider<TrainRepository> provider) {
        this.provider = provider;
    }

    @Override
    public SearchViewModel get() {
        // The provider is resolved on every call and a new view model is built each time, because
        // this factory caches nothing.
        return newInstance(this.provider.get());
    }

    public static SearchViewModelFactory create(Provider<TrainRepository> provider) {
        return new SearchViewModelFactory(provider);
    }

    public static SearchViewModel newInstance(TrainRepository appDatabaseRepository) {
        return new SearchViewModel(appDatabaseRepository);
    }
}
