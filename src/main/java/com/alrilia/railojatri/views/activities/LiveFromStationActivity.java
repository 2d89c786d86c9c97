/*
 * Lists live stations read from the Firebase "liveStations" node and opens a chosen one for 3
 * gems. onCreate builds the toolbar and list, turns the refresh spinner on and calls
 * loadLiveStations; a pull to refresh runs the same load again. Each load rebuilds the adapter's
 * filtered list and stops the spinner. A tap arrives in onStationRecord, which checks the network,
 * may show a gems warning whose Ok runs ProceedAction, and otherwise calls openLiveStation to
 * spend gems and open the live URL.
 */
package com.alrilia.railojatri.views.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alrilia.railojatri.R;
import com.alrilia.railojatri.callbacks.StationRecordListener;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.prefs.LocationTrackerPrefs;
import com.alrilia.railojatri.adapter.StationListAdapter;
import com.alrilia.railojatri.ads.base.RewardedAdsActivity;
import com.alrilia.railojatri.dialog.DialogHelper;
import com.alrilia.railojatri.utils.AppUtils;
import com.alrilia.railojatri.views.customviews.EmptyRecyclerView;

import androidx.core.content.ContextCompat;

import dagger.android.AndroidInjection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An overview of list of Live Stations available.
 *
 */
public final class LiveFromStationActivity extends RewardedAdsActivity implements StationRecordListener {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private StationListAdapter mStationListAdapter;

    /**
     * Returns the cached view or looks it up with findViewById. Nulls are not cached, so a failed
     * lookup is retried later.
     */
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view == null) {
                return null;
            }
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Read through getFirebaseDatabase by loadLiveStations, which onCreate calls, so it must be
     * set by then.
     */
    public FirebaseDatabase firebaseDatabase;


    @Override
    protected void onCreate(Bundle bundle) {
        // Dagger-android injection runs before super.onCreate, as that library needs for
        // activities.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_from_station);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Live Station List");

        ((Toolbar) findCachedView(R.id.toolbar)).setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        setupRecyclerView();

        //show loading until firebase retrieves list of stations
        if (!((SwipeRefreshLayout) findCachedView(R.id.swipeContainer)).isRefreshing()) {
            ((SwipeRefreshLayout) findCachedView(R.id.swipeContainer)).setRefreshing(true);
        }

        // Both the success and the cancel callback of this load turn off the spinner started
        // above.
        loadLiveStations();
    }

    @Override
    public String getRewardedAdUnitId() {
        return getString(R.string.rewarded_video_ad_unit_id);
    }

    private void setupRecyclerView() {
        /*setup recyclerview for Live From Station*/
        EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) findCachedView(R.id.rvLiveStations);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        emptyRecyclerView.setLayoutManager(linearLayoutManager);
        emptyRecyclerView.setHasFixedSize(true);
        emptyRecyclerView.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));

        /*init live station adapter*/
        mStationListAdapter = new StationListAdapter();
        mStationListAdapter.setListener(this);
        emptyRecyclerView.setAdapter(mStationListAdapter);
        emptyRecyclerView.setEmptyView(findCachedView(R.id.tvEmpty));

        //setup swipe refresh
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeContainer);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3,
                R.color.swipe_color_4);

        // A pull gesture turns the spinner on by itself and reruns the whole load, which turns it
        // off when Firebase answers.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //reload list of available live stations
            loadLiveStations();
        });
    }

    /**
     * Reads the node once with a single-value listener, so server changes appear only on the next
     * load or swipe. On cancel only the spinner stops, and the current list stays as it was.
     */
    private void loadLiveStations() {
        getFirebaseDatabase().getReference("liveStations")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                        //stop loading
                        ((SwipeRefreshLayout) findCachedView(R.id.swipeContainer)).setRefreshing(false);
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        AppUtils.INSTANCE.logDebug("[Live Station List]", "Snapshot count: " + snapshot.getChildrenCount());
                        ((SwipeRefreshLayout) findCachedView(R.id.swipeContainer)).setRefreshing(false);

                        // clear current filtered station list
                        mStationListAdapter.getFilteredStations().clear();
                        // The list was cleared just above, so each load rebuilds it in snapshot
                        // order. For example, three children with one marked not available leave
                        // two rows.
                        for (DataSnapshot child : snapshot.getChildren()) {
                            // Each child is parsed on its own. One that fails to map to
                            // StationEntity is logged and skipped, and the rest still load.
                            try {
                                StationEntity station = child.getValue(StationEntity.class);
                                AppUtils.INSTANCE.logDebug("[Live Station List]", "Child " + station);
                                // Null values and stations not marked available are left out.
                                if (station != null && station.getAvailable()) {
                                    mStationListAdapter.getFilteredStations().add(station);
                                }
                            } catch (Exception e) {
                                AppUtils.INSTANCE.logMessage("[Live Station List]", "Error while parse live station data: " + e.getMessage(), Log.VERBOSE);
                            }
                        }
                        mStationListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Needs at least 3 gems. With 2, the out-of-gems dialog shows and nothing is spent. With 3 or
     * more, the live URL opens first and then saveGems(-3, true) runs.
     */
    private void openLiveStation(StationEntity stationEntity) {
        if (getGemsCount() < 3) {
            showOutOfGemsDialog();
        } else {
            AppUtils.INSTANCE.openLiveVideo(this, stationEntity.getLiveUrl());

            // save gem spend logic
            saveGems(-3, true);
        }
    }

    private void showGemsWarning(StationEntity stationEntity) {
        SpannableString spannableString = new SpannableString("This operation will cost you 3 Gems");
        // Index 28 up to the string length, 35, covers " 3 Gems", which is drawn red and bold.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 28, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 28, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogHelper.INSTANCE.showTwoButtonDialog(this, "Warning", spannableString, "Ok", new ProceedAction(stationEntity), "Cancel", null, false, true, View.GONE).show();
    }

    @Override
    public void onStationRecord(StationEntity stationEntity) {
        // With no network, an info dialog shows and nothing else happens. Otherwise the warning
        // shows while the Required_Gems_Dialog_On_Live_Station pref is false, its default. Once
        // the user accepts it, each later tap goes straight to openLiveStation.
        if (!AppUtils.INSTANCE.isNetworkAvailable(this)) {
            DialogHelper.INSTANCE.showTwoButtonDialog(this, "No Internet Connection", new SpannableString("Please enable Mobile Data / Wi-Fi and try again"), "Ok", null, "Cancel", null, true, false, View.GONE).show();
        } else if (!LocationTrackerPrefs.companion.getBoolean(this, "Required_Gems_Dialog_On_Live_Station", false)) {
            showGemsWarning(stationEntity);
        } else {
            openLiveStation(stationEntity);
        }
    }

    public final FirebaseDatabase getFirebaseDatabase() {
        return this.firebaseDatabase;
    }


    /** Confirms the gems warning: stops showing it again and opens the station. */
    private final class ProceedAction implements Function0<Unit> {
        private final StationEntity stationEntity;

        ProceedAction(StationEntity stationEntity) {
            this.stationEntity = stationEntity;
        }

        @Override
        public Unit invoke() {
            proceed();
            return Unit.INSTANCE;
        }

        /**
         * The flag is saved before opening, so later taps skip the warning even if this open stops
         * for lack of gems.
         */
        public final void proceed() {
            LocationTrackerPrefs.companion.putBoolean(LiveFromStationActivity.this, "Required_Gems_Dialog_On_Live_Station", true);
            openLiveStation(stationEntity);
        }
    }

}
