package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.map.TrainSearchFragment;

/**
 * Typed to TrainSearchFragment; the nested Builder uses the same type argument.
 */
public interface PnrStatusSubcomponent extends g.a.b<TrainSearchFragment> {

    interface Builder  extends g.a.b.a<TrainSearchFragment>{}

}
