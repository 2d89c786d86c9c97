package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrainLocationStatusGemsActivity;

/**
 * Typed to TrainLocationStatusGemsActivity; the nested Builder uses the same type argument.
 */
public interface TrainLocationStatusGemsActivitySubcomponent extends dagger.android.AndroidInjector<TrainLocationStatusGemsActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TrainLocationStatusGemsActivity>{}
}
