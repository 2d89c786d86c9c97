package com.alrilia.railojatri.map;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory of a {@link StationSearchFragment}.
 **/
public final class StationSearchFragmentInjector {
    public static void injectViewModelFactory(StationSearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Replaces any view model factory already set on this instance.
        instance.viewModelFactory = viewModelFactory;
    }
}
