/*
 * Each static setter copies one reference into the matching SplashActivity field, and
 * injectRepository writes fireRepository. Nothing is validated, and any read before the setters
 * run finds null.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.repository.FireRepository;

/**
 * Field setters for SplashActivity, the same set as LoginActivityInjector.
 */
public final class SplashActivityInjector {
  public static void injectFirebaseDatabase(SplashActivity instance, FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectRepository(SplashActivity instance, FireRepository repository) {
    instance.fireRepository = repository;
  }

  public static void injectAuthManager(SplashActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
