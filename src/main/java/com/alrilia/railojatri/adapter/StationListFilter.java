/*
 * Narrows the adapter's full station list to those matching a query, then copies the matches into
 * the list the adapter displays. performFiltering, which Filter runs off the UI thread, collects
 * the matches in this filter's own list. publishResults, run on the UI thread, copies that list
 * into getFilteredStations() and calls notifyDataSetChanged. publishResults reads the field
 * directly rather than the FilterResults it is passed.
 */
package com.alrilia.railojatri.adapter;

import android.widget.Filter;

import com.alrilia.railojatri.data.local.entity.StationEntity;

import java.util.ArrayList;
import java.util.Locale;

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
        // An empty query keeps every station. A null query takes neither branch, so the result
        // stays empty after the clear.
        boolean isEmptyQuery = charSequence != null && charSequence.length() == 0;
        if (isEmptyQuery) {
            this.filteredStations.addAll(this.adapter.getStations());
        } else if (charSequence != null) {
            for (StationEntity stationEntity : this.adapter.getStations()) {
                // A station matches when its lowercased name contains the lowercased query, or
                // when its BN name contains the lowercased query; the BN name itself is not
                // lowercased. For example, the query "Air" matches "Airport" because "airport"
                // contains "air".
                String nameLower = stationEntity.getStationName().toLowerCase(Locale.US);
                String queryLower = charSequence.toString().toLowerCase(Locale.US);
                if (!nameLower.contains(queryLower)) {
                    if (!stationEntity.getStationNameBN().contains(queryLower)) {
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
        // The adapter's list is filled in place because the adapter only hands out the instance
        // that getItemCount and binding read.
        this.adapter.getFilteredStations().clear();
        this.adapter.getFilteredStations().addAll(this.filteredStations);
        this.adapter.notifyDataSetChanged();
    }
}
