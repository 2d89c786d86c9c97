package com.alrilia.railojatri.views.activities;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Only the database field is injected for LiveFromStationActivity.
 */
public final class LiveFromStationActivityInjector {
  public static void injectFirebaseDatabase(LiveFromStationActivity instance,
      FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }
}
