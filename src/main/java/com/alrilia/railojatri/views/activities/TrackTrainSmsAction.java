/*
 * SMS choice of the track-train chooser dialog. It builds the text "TR " followed by the train
 * number and passes it to TrainSearchActivity.sendTrainSms. For example, train number 701 gives
 * "TR 701".
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.data.local.model.TrainInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class TrackTrainSmsAction implements Function0<Unit> {

    final TrainInfo trainInfo;

    final TrainSearchActivity activity;


    TrackTrainSmsAction(TrainInfo trainInfo, TrainSearchActivity trainSearchActivity) {
        this.trainInfo = trainInfo;
        this.activity = trainSearchActivity;
    }

    public final void sendTrackSms() {
        TrainSearchActivity.sendTrainSms(activity, "TR " + trainInfo.getTrainNo());
    }


    @Override
    public Unit invoke() {
        sendTrackSms();
        return Unit.INSTANCE;
    }

}
