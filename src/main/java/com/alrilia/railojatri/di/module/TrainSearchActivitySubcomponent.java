package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainSearchActivity;

/**
 * Typed to TrainSearchActivity; the nested Factory uses the same type argument.
 */
public interface TrainSearchActivitySubcomponent extends dagger.android.AndroidInjector<TrainSearchActivity>  {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainSearchActivity> {}
}
