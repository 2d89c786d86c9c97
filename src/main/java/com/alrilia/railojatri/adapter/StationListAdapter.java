/*
 * Shows StationEntity rows and supports text filtering through two lists. The stations list is the
 * full set, which callers fill through getStations(). The filteredStations list is the subset
 * actually shown, and getItemCount and binding read only from it. StationListFilter reads
 * stations, writes its matches into filteredStations and notifies the adapter, so filling stations
 * alone shows nothing until a filter runs. Clicks pass the bound StationEntity to an optional
 * StationRecordListener.
 */
package com.alrilia.railojatri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.callbacks.StationRecordListener;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.views.customviews.CircleTextView;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> implements Filterable {
    /**
     * The rows on screen; this list starts empty and is replaced in place by
     * StationListFilter.publishResults.
     */
    private final ArrayList<StationEntity> filteredStations = new ArrayList<>();
    private StationRecordListener listener;
    /**
     * The full source list, filled by callers through getStations; it is never displayed directly.
     */
    private final ArrayList<StationEntity> stations = new ArrayList<>();

    private static final void onStationClicked(StationListAdapter stationListAdapter, StationEntity stationEntity, View view) {
        StationRecordListener stationRecordListener = stationListAdapter.listener;
        if (stationRecordListener != null)
            stationRecordListener.onStationRecord(stationEntity);
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_list_item, viewGroup, false);
        return new StationViewHolder(view);
    }

    public final void setListener(StationRecordListener stationRecordListener) {
        this.listener = stationRecordListener;
    }

    @Override
    public int getItemCount() {
        return this.filteredStations.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter with its own match buffer.
        return new StationListFilter(this);
    }

    /**
     * Returns the live list rather than a copy, so callers add stations to it directly.
     */
    public final ArrayList<StationEntity> getStations() {
        return this.stations;
    }

    public final ArrayList<StationEntity> getFilteredStations() {
        return this.filteredStations;
    }

    @Override
    public void onBindViewHolder(StationViewHolder stationViewHolder, int position) {
        StationEntity stationEntity = this.filteredStations.get(position);
        stationViewHolder.bind(stationEntity.getStationName());
        // The entity is captured at bind time, so the listener receives the station object rather
        // than a position.
        stationViewHolder.itemView.setOnClickListener(view -> onStationClicked(StationListAdapter.this, stationEntity, view));
    }

    public static final class StationViewHolder extends RecyclerView.ViewHolder {
        private final CircleTextView letterView;
        private final AppCompatTextView nameView;

        public StationViewHolder(View view) {
            super(view);
            this.letterView = view.findViewById(R.id.tvStationFirstLetter);
            this.nameView = view.findViewById(R.id.tvStationName);
        }

        public final void bind(String stationName) {
            this.nameView.setText(stationName);
            // The letter is updated only for names that are not blank; "Airport" gives "A". A name
            // with a leading space, such as " X", gives " ".
            if (!StringsKt.isBlank(stationName))
                this.letterView.setText(String.valueOf(stationName.charAt(0)));
        }
    }
}
