package com.alrilia.railojatri.adapter;

import android.widget.Filter;

import com.alrilia.railojatri.data.local.entity.StationEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the adapter's stations and writes matches into the adapter's filteredStations, the list it
 * displays.
 */
public final class StationListFilter extends Filter {
    private final StationListAdapter adapter;
    private final ArrayList<StationEntity> filteredStations;

    public StationListFilter(StationListAdapter stationListAdapter) {
        super();
        this.adapter = stationListAdapter;
        this.filteredStations = new ArrayList<>();
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence charSequence) {
        this.filteredStations.clear();
        boolean isEmptyQuery = false;
        // An empty query shows every station. A null query yields none.
        if (charSequence != null && charSequence.length() == 0) {
            isEmptyQuery = true;
        }
        if (isEmptyQuery) {
            this.filteredStations.addAll(this.adapter.getStations());
        } else if (charSequence != null) {
            ArrayList<StationEntity> stations = this.adapter.getStations();
            // A station is kept if its lowercased name contains the lowercased query, or its BN
            // name contains the lowercased query. A null name throws.
            for (StationEntity stationEntity : stations) {
                String stationName = stationEntity.getStationName();
                Locale locale = Locale.US;
                String nameLower = stationName.toLowerCase(locale);
                String query = charSequence.toString();
                String queryLower = query.toLowerCase(locale);
                if (!nameLower.contains(queryLower)) {
                    String stationNameBN = stationEntity.getStationNameBN();
                    String queryBn = charSequence.toString();
                    String queryBnLower = queryBn.toLowerCase(locale);
                    if (!stationNameBN.contains(queryBnLower)) {
                        continue;
                    }
                }
                this.filteredStations.add(stationEntity);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = this.filteredStations;
        filterResults.count = this.filteredStations.size();
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // Copies from the field, which only performFiltering of this same instance changes. The
        // displayed list is replaced in place.
        this.adapter.getFilteredStations().clear();
        this.adapter.getFilteredStations().addAll(this.filteredStations);
        this.adapter.notifyDataSetChanged();
    }
}
