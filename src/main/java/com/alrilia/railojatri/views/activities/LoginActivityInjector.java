package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.y;

import com.google.firebase.database.h_2;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.repository.FireRepository;

/**
 * Direct field setters for LoginActivity, whose fields must stay visible to this package.
 */
public final class LoginActivityInjector {
  public static void injectDatabaseReference(LoginActivity instance, h_2 databaseReference) {
    instance.firebaseDatabase = databaseReference;
  }

  /**
   * Despite the method name, this stores the repository in firebaseDatabaseRepository.
   */
  public static void injectPreferences(LoginActivity instance, FireRepository repository) {
    instance.firebaseDatabaseRepository = repository;
  }

  public static void injectAuthManager(LoginActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(LoginActivity instance, y.a viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
