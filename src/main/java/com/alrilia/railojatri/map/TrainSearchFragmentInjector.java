package com.alrilia.railojatri.map;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory of a {@link TrainSearchFragment}.
 **/
public final class TrainSearchFragmentInjector {
    public static void injectViewModelFactory(TrainSearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Replaces any view model factory already set on this instance.
        instance.viewModelFactory = viewModelFactory;
    }
}
