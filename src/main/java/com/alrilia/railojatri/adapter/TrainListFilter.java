/*
 * Narrows the full train list to those matching a query by name, BN name or train number.
 * performFiltering collects the matches in this filter's own list. publishResults then copies them
 * into items, which is the adapter's shown list, and calls notifyDataSetChanged.
 */
package com.alrilia.railojatri.adapter;

import android.widget.Filter;

import com.alrilia.railojatri.data.local.model.TrainInfo;

import java.util.ArrayList;
import java.util.Locale;

public final class TrainListFilter extends Filter {
    private final TrainListAdapter adapter;
    private final ArrayList<TrainInfo> filteredItems;
    /**
     * The adapter's full list, read only as input; when it is null, every query yields no results.
     */
    private final ArrayList<TrainInfo> allItems;
    /**
     * The adapter's shown list, which this filter clears and refills in place.
     */
    private ArrayList<TrainInfo> items;

    public TrainListFilter(TrainListAdapter listAdapter, ArrayList<TrainInfo> items,
            ArrayList<TrainInfo> allItems) {
        super();
        this.adapter = listAdapter;
        this.items = items;
        this.allItems = allItems;
        this.filteredItems = new ArrayList<>();
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence charSequence) {
        this.filteredItems.clear();
        if (this.allItems != null) {
            // An empty query keeps every train, while a null query leaves the results empty.
            if (charSequence != null && charSequence.length() == 0) {
                this.filteredItems.addAll(this.allItems);
            } else if (charSequence != null) {
                for (TrainInfo trainInfo : this.allItems) {
                    // A train matches on any of three checks: its lowercased name contains the
                    // lowercased query, its BN name contains the lowercased query, or its number
                    // as text contains the unchanged query. For example, the query "70" matches
                    // train number 701.
                    String nameLower = trainInfo.getTrainName().toLowerCase(Locale.US);
                    String queryLower = charSequence.toString().toLowerCase(Locale.US);
                    if (!nameLower.contains(queryLower)) {
                        if (!trainInfo.getTrainNameBN().contains(queryLower)) {
                            if (!String.valueOf(trainInfo.getTrainNo()).contains(charSequence)) {
                                continue;
                            }
                        }
                    }
                    this.filteredItems.add(trainInfo);
                }
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = this.filteredItems;
        filterResults.count = this.filteredItems.size();
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        if (this.items != null) {
            // The list is refilled in place because the adapter reads this same instance for its
            // count and rows.
            this.items.clear();
            this.items.addAll(this.filteredItems);
        }
        this.adapter.notifyDataSetChanged();
    }
}
