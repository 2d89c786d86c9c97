package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

import com.alrilia.railojatri.auth.FirebaseAuthManager;

/**
 * Field setters for TrainLocationStatusGemsActivity. As in HomeActivity, the auth manager lands in
 * fAuthManager.
 */
public final class TrainLocationStatusGemsActivityInjector {
  public static void injectAuthManager(TrainLocationStatusGemsActivity instance,
      FirebaseAuthManager fAuthManager) {
    instance.mFAuthManager = fAuthManager;
  }

  public static void injectViewModelFactory(TrainLocationStatusGemsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
