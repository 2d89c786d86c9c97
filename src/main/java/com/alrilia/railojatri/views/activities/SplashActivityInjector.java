package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.repository.FireRepository;

/**
 * Field setters for SplashActivity, the same set as LoginActivityInjector. injectPreferences
 * stores the repository in firebaseDatabaseRepository.
 */
public final class SplashActivityInjector {
  public static void injectDatabaseReference(SplashActivity instance, FirebaseDatabase databaseReference) {
    instance.firebaseDatabase = databaseReference;
  }

  public static void injectPreferences(SplashActivity instance, FireRepository repository) {
    instance.firebaseDatabaseRepository = repository;
  }

  public static void injectAuthManager(SplashActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
