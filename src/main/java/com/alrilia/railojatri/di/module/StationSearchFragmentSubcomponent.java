/*
 * Lets dagger.android inject a StationSearchFragment; the Factory's create takes the fragment
 * instance and returns its injector.
 */
package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.StationSearchFragment;

/**
 * Typed to StationSearchFragment; the nested Factory uses the same type argument.
 */
public interface StationSearchFragmentSubcomponent extends dagger.android.AndroidInjector<StationSearchFragment> {

    interface Factory extends dagger.android.AndroidInjector.Factory<StationSearchFragment> {}

}
