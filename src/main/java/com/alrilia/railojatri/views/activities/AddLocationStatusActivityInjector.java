package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.y;

import com.google.firebase.database.h_2;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

/**
 * Static setters store injected values straight into AddLocationStatusActivity fields, so those
 * fields must stay non-private. Values are stored unchecked, null included.
 */
public final class AddLocationStatusActivityInjector {
  public static void injectDatabaseReference(AddLocationStatusActivity instance,
                                             h_2 databaseReference) {
    instance.firebaseDatabase = databaseReference;
  }

  public static void injectAuthManager(AddLocationStatusActivity instance,
      FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(AddLocationStatusActivity instance,
      y.a viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
