/*
 * One static setter that stores the view-model factory in a TrainScheduleActivity's field.
 */
package com.alrilia.railojatri.views.activities;

import androidx.lifecycle.ViewModelProvider;

public final class TrainScheduleActivityInjector {
  public static void injectViewModelFactory(TrainScheduleActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
