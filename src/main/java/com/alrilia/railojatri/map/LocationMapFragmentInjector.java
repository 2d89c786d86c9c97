package com.alrilia.railojatri.map;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory of a {@link LocationMapFragment}.
 **/
public final class LocationMapFragmentInjector {
    public static void injectViewModelFactory(LocationMapFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Replaces any view model factory already set on this instance.
        instance.viewModelFactory = viewModelFactory;
    }
}
