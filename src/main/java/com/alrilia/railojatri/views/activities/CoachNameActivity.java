/*
 * Shows a toolbar and one vertical list of coach names. onCreate sets the layout, installs the
 * toolbar as the action bar with an up arrow and a white title, then setupRecyclerView fills the
 * list with a CoachListAdapter built from TrainCatalog.INSTANCE.bengaliLetters(). Each view lookup
 * goes through findCachedView, so each id reaches findViewById only until it is found.
 */
package com.alrilia.railojatri.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.catalog.TrainCatalog;
import com.alrilia.railojatri.adapter.CoachListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An overview of Coach Names available.
 *
 */
public final class CoachNameActivity extends BaseNetworkActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the view from viewCache or from findViewById on a miss. A null result is not stored,
     * so a lookup made before the view exists is tried again on the next call.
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, or the toolbar lookup returns
        // null.
        setContentView(R.layout.activity_coach_name);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Coach Name");

        ((Toolbar) findCachedView(R.id.toolbar)).setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        setupRecyclerView();
    }

    /**
     * The divider follows the layout manager's orientation, which is vertical by default.
     */
    private void setupRecyclerView() {
        /*setup recyclerview for coach names*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findCachedView(R.id.rvCoachNames)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedView(R.id.rvCoachNames)).setHasFixedSize(true);
        ((RecyclerView) findCachedView(R.id.rvCoachNames)).addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));
        ((RecyclerView) findCachedView(R.id.rvCoachNames)).setAdapter(new CoachListAdapter(TrainCatalog.INSTANCE.bengaliLetters()));
    }

    @Override
    public void onNetworkStateChanged(boolean isAvailable) {
    }
}
