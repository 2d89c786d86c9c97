/*
 * A Dagger factory that produces a MapViewModelFactory from an injected Provider of the
 * class-to-provider map. Each get() asks that provider for the map and wraps it in a new
 * MapViewModelFactory. The static create and newInstance methods let callers wrap a map provider
 * or build directly from a map without a factory instance.
 */
package com.alrilia.railojatri.viewmodel2;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MapViewModelFactoryProvider implements Factory<MapViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    public MapViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    public static MapViewModelFactoryProvider create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        return new MapViewModelFactoryProvider(mapProvider);
    }

    public static MapViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return new MapViewModelFactory(map);
    }

    @Override  // javax.inject.Provider
    public MapViewModelFactory get() {
        // No caching happens here, so every call builds a new factory.
        return newInstance(this.mapProvider.get());
    }
}
