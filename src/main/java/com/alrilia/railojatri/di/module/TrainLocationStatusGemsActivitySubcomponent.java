package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainLocationStatusGemsActivity;

/**
 * Typed to TrainLocationStatusGemsActivity; the nested Builder uses the same type argument.
 */
public interface TrainLocationStatusGemsActivitySubcomponent extends g.a.b<TrainLocationStatusGemsActivity> {

    interface Builder extends g.a.b.a<TrainLocationStatusGemsActivity>{}
}
