package com.alrilia.railojatri.map;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory of a {@link RouteListFragment}.
 **/
public final class RouteListFragmentInjector {
    public static void injectViewModelFactory(RouteListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Must run before onCreate, which reads the factory; it replaces any factory set earlier.
        instance.viewModelFactory = viewModelFactory;
    }
}
