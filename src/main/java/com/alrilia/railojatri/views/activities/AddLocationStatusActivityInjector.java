/*
 * Static setters that write a database handle, an auth manager and a view-model factory straight
 * into fields of an AddLocationStatusActivity. Each one only assigns, so any field whose setter
 * has not run yet is still null when the activity reads it.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

public final class AddLocationStatusActivityInjector {
  public static void injectFirebaseDatabase(AddLocationStatusActivity instance,
                                             FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectAuthManager(AddLocationStatusActivity instance,
      FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(AddLocationStatusActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
