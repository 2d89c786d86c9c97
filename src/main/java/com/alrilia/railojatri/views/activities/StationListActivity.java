/*
 * Lists every station from the view model and narrows the list as the user types in the search
 * box; tapping a row hands that station to the map screen. The adapter owns both the full station
 * list and the filter. Each keystroke re-runs the filter, and each new list from LiveData replaces
 * the adapter's list and re-applies the current query. The results therefore agree with the box
 * whichever of the two arrives first.
 */
package com.alrilia.railojatri.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.adapter.StationListAdapter;
import com.alrilia.railojatri.ads.base.RewardedAdsActivity;
import com.alrilia.railojatri.callbacks.StationRecordListener;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel;

import dagger.android.AndroidInjection;

/**
 * All stations, filtered by name as the user types; a tapped station opens on the map.
 */
public final class StationListActivity extends RewardedAdsActivity implements StationRecordListener {

    /**
     * Kept in a field because the text watcher and the LiveData observer, both created in
     * onCreate, reach it.
     */
    private StationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so viewModelFactory is ready when it is used
        // below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Station List");

        adapter = new StationListAdapter();
        // Row taps come back to this activity through onStationRecord.
        adapter.setListener(this);
        RecyclerView stations = findViewById(R.id.rvStations);
        stations.setLayoutManager(new LinearLayoutManager(this));
        stations.setAdapter(adapter);

        EditText search = findViewById(R.id.searchInput);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change, so typing "Dh" filters twice, once per
                // character.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TrainScheduleViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(TrainScheduleViewModel.class);
        viewModel.getStations().observe(this, list -> {
            // Clearing before addAll keeps a re-emitted list from doubling the rows.
            adapter.getStations().clear();
            adapter.getStations().addAll(list);
            // Re-applies whatever is already typed, so a query entered before the stations loaded
            // still narrows them.
            adapter.getFilter().filter(search.getText());
        });
    }

    @Override
    public String getRewardedAdUnitId() {
        return getString(R.string.rewarded_video_ad_unit_id);
    }

    @Override
    public void onStationRecord(StationEntity station) {
        Intent intent = new Intent(this, StationItemOnMapActivity.class);
        // The whole entity travels in the intent under this key.
        intent.putExtra("Bundle_Station_Entity", station);
        startActivity(intent);
    }
}
