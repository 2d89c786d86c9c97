/*
 * Lets dagger.android inject a TrainSearchFragment; the Factory's create takes the fragment
 * instance and returns its injector.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.TrainSearchFragment;

/**
 * Typed to TrainSearchFragment; the nested Factory uses the same type argument.
 */
public interface TrainSearchFragmentSubcomponent extends dagger.android.AndroidInjector<TrainSearchFragment> {

    interface Factory extends dagger.android.AndroidInjector.Factory<TrainSearchFragment>{}

}
