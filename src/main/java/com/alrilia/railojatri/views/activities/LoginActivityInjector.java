package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.repository.FireRepository;

/**
 * Direct field setters for LoginActivity, whose fields must stay visible to this package.
 */
public final class LoginActivityInjector {
  public static void injectDatabaseReference(LoginActivity instance, FirebaseDatabase databaseReference) {
    instance.mFirebaseDatabase = databaseReference;
  }

  /**
   * Despite the method name, this stores the repository in firebaseDatabaseRepository.
   */
  public static void injectPreferences(LoginActivity instance, FireRepository repository) {
    instance.firebaseDatabaseRepository = repository;
  }

  public static void injectAuthManager(LoginActivity instance, FirebaseAuthManager authManager) {
    instance.mFAuthManager = authManager;
  }

  public static void injectViewModelFactory(LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
