/*
 * Ok action of the gems cost warning that TrainSearchActivity.showGemsCostWarning builds. It
 * writes the preference marking the warning for its option as accepted, so later taps skip the
 * warning. Only after that does it ask the activity to run the gems check and open the matching
 * screen.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class GemsConfirmListener implements Function0<Unit> {

    /**
     * 1-> gems track
     * 2-> route
     * 3-> schedule
     */
    final int option;

    final TrainSearchActivity activity;

    final TrainInfo trainInfo;


    GemsConfirmListener(int option, TrainSearchActivity trainSearchActivity, TrainInfo trainInfo) {
        this.option = option;
        this.activity = trainSearchActivity;
        this.trainInfo = trainInfo;
    }

    // Remembers that the cost warning was accepted, then opens the option
    public final void confirmGems() {
        // An option outside 1 to 3 stores no flag but still reaches openWithGemsCheck, whose
        // switch also does nothing for it.
        switch (this.option) {
            case 1:
                LocationTrackerPrefs.companion.putBoolean(
                        this.activity, "Required_Gems_Dialog_On_Track_Train", true);
                break;
            case 2:
                LocationTrackerPrefs.companion.putBoolean(
                        this.activity, "Required_Gems_Dialog_On_Train_Route", true);
                break;
            case 3:
                LocationTrackerPrefs.companion.putBoolean(
                        this.activity, "Required_Gems_Dialog_On_Train_Schedule", true);
                break;
        }

        TrainSearchActivity.openWithGemsCheck(this.activity, this.trainInfo, this.option);
    }

    @Override
    public Unit invoke() {
        confirmGems();
        return Unit.INSTANCE;
    }

}
