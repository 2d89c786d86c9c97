package com.alrilia.railojatri.map;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory of a {@link RouteMapFragment}.
 **/
public final class RouteMapFragmentInjector {
    public static void injectViewModelFactory(RouteMapFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Replaces any view model factory already set on the instance.
        instance.viewModelFactory = viewModelFactory;
    }
}
