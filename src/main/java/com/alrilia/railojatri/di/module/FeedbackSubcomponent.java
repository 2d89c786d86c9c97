package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.StationSearchFragment;

/**
 * Typed to StationSearchFragment; the nested Builder uses the same type argument.
 */
public interface FeedbackSubcomponent extends g.a.b<StationSearchFragment> {

    interface Builder extends g.a.b.a<StationSearchFragment> {}

}
