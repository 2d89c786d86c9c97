/*
 * Each static setter stores one dependency (database handle, auth manager or view-model factory)
 * in the matching HomeActivity field. None checks its argument, so a null is stored as given.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

/**
 * Writes injected values into HomeActivity fields.
 */
public final class HomeActivityInjector {
  public static void injectFirebaseDatabase(HomeActivity instance, FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectAuthManager(HomeActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
