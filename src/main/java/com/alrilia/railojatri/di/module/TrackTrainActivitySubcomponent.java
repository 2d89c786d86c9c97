package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.views.activities.TrackTrainActivity;

/**
 * Typed to TrackTrainActivity; the nested Builder uses the same type argument.
 */
public interface TrackTrainActivitySubcomponent extends g.a.b<TrackTrainActivity> {

    interface Builder extends g.a.b.a<TrackTrainActivity>{}
}
