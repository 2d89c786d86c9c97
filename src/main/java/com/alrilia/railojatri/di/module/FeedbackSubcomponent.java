package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.StationSearchFragment;

/**
 * Typed to StationSearchFragment; the nested Builder uses the same type argument.
 */
public interface FeedbackSubcomponent extends dagger.android.AndroidInjector<StationSearchFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<StationSearchFragment> {}

}
