package com.alrilia.railojatri.views.activities;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Only the database reference field is injected for LiveFromStationActivity.
 */
public final class LiveFromStationActivityInjector {
  public static void injectDatabaseReference(LiveFromStationActivity instance,
      FirebaseDatabase databaseReference) {
    instance.firebaseDatabase = databaseReference;
  }
}
