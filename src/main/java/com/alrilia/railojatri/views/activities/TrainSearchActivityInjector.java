package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.auth.FirebaseAuthManager;

/**
 * Sets authManager, which TrainSearchActivity.onStart reads and needs non-null.
 */
public final class TrainSearchActivityInjector {
  public static void injectAuthManager(TrainSearchActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }
}
