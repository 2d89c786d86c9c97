/*
 * A search with a train tab and a station tab; a pick opens the train's timetable for 2 gems
 * through openForGems, the same price as the route screen.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.adapter.TabPagerAdapter;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.map.StationSearchFragment;
import com.alrilia.railojatri.map.TrainSearchFragment;

/** Finds a train, also through connecting trains between two stations, and opens its timetable. */
public final class TrainScheduleSearchActivity extends SearchHostActivity {

    @Override
    String screenTitle() {
        return "Train Schedule";
    }

    @Override
    void addTabs(TabPagerAdapter adapter) {
        adapter.addFragment(new TrainSearchFragment(), getString(R.string.label_name_or_no));
        // The order of the addFragment calls sets the order of the tabs on screen: name or number
        // first, station second.
        adapter.addFragment(StationSearchFragment.Companion.newInstance(true), getString(R.string.label_station));
    }

    @Override
    public void onTrainRecord(TrainInfo trainInfo) {
        // With ads on and a balance under 2, the out-of-gems dialog shows and nothing opens.
        openForGems(TrainScheduleActivity.class, trainInfo, 2);
    }
}
