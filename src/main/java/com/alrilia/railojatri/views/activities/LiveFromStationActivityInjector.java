package com.alrilia.railojatri.views.activities;

import com.google.firebase.database.h_2;

/**
 * Only the database reference field is injected for LiveFromStationActivity.
 */
public final class LiveFromStationActivityInjector {
  public static void injectDatabaseReference(LiveFromStationActivity instance,
      h_2 databaseReference) {
    instance.firebaseDatabase = databaseReference;
  }
}
