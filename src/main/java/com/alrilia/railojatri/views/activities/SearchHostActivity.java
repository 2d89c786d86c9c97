/*
 * Hosts train-search tabs for a screen chosen by a subclass, and lets a picked train through only
 * when the gem balance allows. onCreate asks the subclass for its title and tabs, fills a
 * TabPagerAdapter and binds it to the ViewPager and TabLayout. Subclasses then answer
 * onTrainRecord, usually by calling openForGems with their target screen and price. The gem
 * balance, the out-of-gems dialog and the ad unit come from RewardedAdsActivity.
 */
package com.alrilia.railojatri.views.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.adapter.TabPagerAdapter;
import com.alrilia.railojatri.ads.base.RewardedAdsActivity;
import com.alrilia.railojatri.callbacks.TrainRecordListener;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.google.android.material.tabs.TabLayout;

import dagger.android.AndroidInjection;

/**
 * A screen that finds a train in tabs of search fragments and opens another screen for the
 * tapped train, paid in gems unless ads are disabled.
 */
abstract class SearchHostActivity extends RewardedAdsActivity implements TrainRecordListener {

    /** The screen's title and its search tabs. */
    abstract String screenTitle();

    abstract void addTabs(TabPagerAdapter adapter);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before the base class
        // and any restored fragments use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_train);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(screenTitle());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tabs are added before the adapter is attached, so the pager, and the TabLayout built
        // from it, see every tab at once.
        addTabs(adapter);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public String getRewardedAdUnitId() {
        return getString(R.string.rewarded_video_ad_unit_id);
    }

    /**
     * Opens the screen for the train when the balance covers the cost, spending it; with ads
     * disabled the screen is free.
     */
    final void openForGems(Class<?> screen, TrainInfo trainInfo, int cost) {
        // The ads flag defaults to true when never stored, so the balance is checked unless ads
        // were turned off. For example, a cost of 2 with a balance of 1 shows the dialog; it
        // neither starts the screen nor touches the balance.
        if (LocationTrackerPrefs.companion.getBoolean(this, "Property_Enable_Ads", true) && getGemsCount() < cost) {
            showOutOfGemsDialog();
            return;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("TRAIN_INFO_INTENT_EXTRA", trainInfo);
        startActivity(intent);
        // Runs after startActivity and passes the negative cost, e.g. -2 for a route or a
        // schedule.
        saveGems(-cost, false);
    }
}
