/*
 * One stoppage tile. It inflates dot_tile_view into itself, and bindStoppage fills in the station
 * name and, on request, the arrival and departure times. DotTileWidget creates one tile per
 * stoppage. Child views are looked up once and kept in viewCache by id.
 */
package com.alrilia.railojatri.views.customviews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stoppage item which will show each stoppage info on a given layout.
 */
public final class StoppageItemView extends FrameLayout {

    public Map<Integer, View> viewCache;

    public StoppageItemView(@NotNull Context context) {
        super(context);

        inflate(getContext(), R.layout.dot_tile_view, this);

        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Returns the cached view for viewId, or else searches the tree and caches a hit. A miss
     * returns null and is not cached, so the next call searches again.
     */
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view != null)
            return view;

        view = findViewById(viewId);
        if (view != null) {
            viewCache.put(viewId, view);
            return view;
        }

        return null;
    }

    public final void bindStoppage(@NotNull TrainStoppageInfo stoppageInfo, boolean shouldShowDetails) {
        AppCompatTextView stationNameView = (AppCompatTextView) findCachedView(R.id.STATION_NAME);
        stationNameView.setText(stoppageInfo.getStationName());
        // When details are off, the time views are not touched and keep whatever text they had.
        if (shouldShowDetails) {
            AppCompatTextView arrivalTimeView = (AppCompatTextView) findCachedView(R.id.ARRIVAL_TIME);
            // An empty time string is shown as --- rather than left blank.
            arrivalTimeView.setText((stoppageInfo.getArriveAt().length() > 0) ?
                    stoppageInfo.getArriveAt() : "---");
            AppCompatTextView departureTimeView = (AppCompatTextView) findCachedView(R.id.DEPARTURE_TIME);
            departureTimeView.setText((stoppageInfo.getDepartAt().length() > 0) ?
                    stoppageInfo.getDepartAt() : "---");
        }
    }

}
