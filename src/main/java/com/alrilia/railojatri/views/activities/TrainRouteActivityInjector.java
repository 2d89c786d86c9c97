package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.y;

/**
 * Only the view model factory is injected into TrainRouteActivity.
 */
public final class TrainRouteActivityInjector {
  public static void injectViewModelFactory(TrainRouteActivity instance,
      y.a viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
