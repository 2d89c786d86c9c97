/*
 * Builds ViewModels from a map that pairs each class with a Provider. create first looks up the
 * exact requested class. If that fails, it falls back to the first entry, in the map's iteration
 * order, whose key is a subtype of the requested class. An unmatched class raises
 * IllegalArgumentException, and any exception from the provider is wrapped in a RuntimeException.
 */
package com.alrilia.railojatri.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

public final class MapViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    public MapViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> creator = viewModels.get(modelClass);
        if (creator == null) {
            // fall back to the first registered class that is a subtype of the requested one
            Iterator<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>> iterator =
                    viewModels.entrySet().iterator();
            Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry;
            do {
                if (!iterator.hasNext()) {
                    entry = null;
                    break;
                }
                entry = iterator.next();
            } while (!modelClass.isAssignableFrom(entry.getKey()));

            creator = entry == null ? null : entry.getValue();
            if (creator == null) {
                throw new IllegalArgumentException("Unknown model class " + modelClass);
            }
        }

        try {
            // The cast is unchecked; it holds only if each provider returns an instance of its key
            // class.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
