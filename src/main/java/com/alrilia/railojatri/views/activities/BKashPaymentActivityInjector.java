/*
 * Two static setters that store a database handle and an auth manager in a BKashPaymentActivity's
 * fields. They only assign, so the order of the two calls does not matter.
 */
package com.alrilia.railojatri.views.activities;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

public final class BKashPaymentActivityInjector {
  public static void injectFirebaseDatabase(BKashPaymentActivity instance,
                                             FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectAuthManager(BKashPaymentActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }
}
