package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.y;

/**
 * Only the view model factory is injected into TrainScheduleActivity.
 */
public final class TrainScheduleActivityInjector {
  public static void injectViewModelFactory(TrainScheduleActivity instance, y.a viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
