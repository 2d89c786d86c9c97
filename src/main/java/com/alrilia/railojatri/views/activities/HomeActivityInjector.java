package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

/**
 * Writes injected values into HomeActivity fields. The auth manager goes into fAuthManager, not
 * authManager as in most activities.
 */
public final class HomeActivityInjector {
  public static void injectDatabaseReference(HomeActivity instance, FirebaseDatabase databaseReference) {
    instance.firebaseDatabase = databaseReference;
  }

  public static void injectAuthManager(HomeActivity instance, FirebaseAuthManager authManager) {
    instance.fAuthManager = authManager;
  }

  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
