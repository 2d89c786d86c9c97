/*
 * One static setter that stores the view-model factory in a TrainRouteActivity's field.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

public final class TrainRouteActivityInjector {
  public static void injectViewModelFactory(TrainRouteActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
