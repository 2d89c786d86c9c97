/*
 * Searches trains by name or number and opens their live location status, for a signed-in user
 * only. onStart closes the screen whenever no user is signed in. onTrainRecord checks two stored
 * flags before letting a pick through, and unlike openForGems it deducts nothing itself.
 */
package com.alrilia.railojatri.views.activities;

import android.content.Intent;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.adapter.TabPagerAdapter;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.map.TrainSearchFragment;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;

/**
 * Finds a train and opens its live status. As in the train search, tracking is free while ads
 * are off and the daily limit holds; otherwise it needs 5 gems, which the request-count upload
 * takes.
 */
public final class TrackTrainActivity extends SearchHostActivity {

    public FirebaseAuthManager authManager;

    @Override
    String screenTitle() {
        return "Track A Train";
    }

    @Override
    void addTabs(TabPagerAdapter adapter) {
        adapter.addFragment(new TrainSearchFragment(), getString(R.string.label_name_or_no));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so coming back to the screen after signing out also closes it.
        if (!authManager.isSignedIn()) finish();
    }

    @Override
    public void onTrainRecord(TrainInfo trainInfo) {
        // Both flags must allow free use: ads off (the default is on) and the daily threshold not
        // exceeded (the default is false). With ads off but the threshold exceeded, a balance of 4
        // shows the dialog and a balance of 5 opens the screen.
        boolean free = !LocationTrackerPrefs.companion.getBoolean(this, "Property_Enable_Ads", true)
                && !LocationTrackerPrefs.companion.getBoolean(this, "Daily_Location_Request_Threshold_Exceeded", false);
        if (!free && getGemsCount() < 5) {
            showOutOfGemsDialog();
            return;
        }
        Intent intent = new Intent(this, TrainLocationStatusGemsActivity.class);
        intent.putExtra("TRAIN_INFO_INTENT_EXTRA", trainInfo);
        startActivity(intent);
    }
}
