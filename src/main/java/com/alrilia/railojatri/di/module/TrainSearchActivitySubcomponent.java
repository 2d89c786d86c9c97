package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainSearchActivity;

/**
 * Typed to TrainSearchActivity; the nested Builder uses the same type argument.
 */
public interface TrainSearchActivitySubcomponent extends dagger.android.AndroidInjector<TrainSearchActivity>  {

    interface Builder extends dagger.android.AndroidInjector.Factory<TrainSearchActivity> {}
}
