/*
 * Four static setters each store one dependency in the matching LoginActivity field: a database
 * handle, a repository, an auth manager and a view-model factory. None checks its argument, so a
 * null is stored as given.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.repository.FireRepository;

public final class LoginActivityInjector {
  public static void injectFirebaseDatabase(LoginActivity instance, FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  /**
   * The repository goes into the field named fireRepository.
   */
  public static void injectRepository(LoginActivity instance, FireRepository repository) {
    instance.fireRepository = repository;
  }

  public static void injectAuthManager(LoginActivity instance, FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModelFactory(LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
