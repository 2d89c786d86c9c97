/*
 * One static setter that stores the given auth manager in a SignUpActivity's field.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.auth.FirebaseAuthManager;

public final class SignUpActivityInjector {
  public static void injectAuthManager(SignUpActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }
}
