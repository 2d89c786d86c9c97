/*
 * A single-tab search whose pick opens the train's route for 2 gems through openForGems.
 */
package com.alrilia.railojatri.views.activities;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.adapter.TabPagerAdapter;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.map.TrainSearchFragment;

/** Finds a train and opens its route. */
public final class TrainRouteSearchActivity extends SearchHostActivity {

    @Override
    String screenTitle() {
        return "Train Route";
    }

    @Override
    void addTabs(TabPagerAdapter adapter) {
        adapter.addFragment(new TrainSearchFragment(), getString(R.string.label_name_or_no));
    }

    @Override
    public void onTrainRecord(TrainInfo trainInfo) {
        // With ads on and fewer than 2 gems, the out-of-gems dialog shows instead.
        openForGems(TrainRouteActivity.class, trainInfo, 2);
    }
}
