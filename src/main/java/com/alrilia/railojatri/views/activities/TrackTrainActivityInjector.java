/*
 * One static setter that stores the auth manager in a TrackTrainActivity's field.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.auth.FirebaseAuthManager;

public final class TrackTrainActivityInjector {
  public static void injectAuthManager(TrackTrainActivity instance,
      FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }
}
