/*
 * Two plain assignments into the activity's auth manager and view-model factory fields. A later
 * call replaces any earlier value.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.alrilia.railojatri.auth.FirebaseAuthManager;

/**
 * Field setters for TrainLocationStatusGemsActivity.
 */
public final class TrainLocationStatusGemsActivityInjector {
  public static void injectAuthManager(TrainLocationStatusGemsActivity instance,
      FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(TrainLocationStatusGemsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
