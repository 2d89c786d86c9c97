package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.TrainSearchFragment;

/**
 * Typed to TrainSearchFragment; the nested Builder uses the same type argument.
 */
public interface PnrStatusSubcomponent extends dagger.android.AndroidInjector<TrainSearchFragment> {

    interface Builder  extends dagger.android.AndroidInjector.Factory<TrainSearchFragment>{}

}
