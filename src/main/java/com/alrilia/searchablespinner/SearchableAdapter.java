/*
 * RecyclerView adapter for a searchable list of Item objects, each wrapped in a Pair with its
 * index in the original array. allItems keeps the full list, and filteredItems holds the rows
 * currently shown. filter rebuilds filteredItems through the matchedItems scratch list, and
 * resetFilter restores the full list. Rows show a check icon for the selected entry: in single
 * mode selectedPosition holds it, and in multi mode selectedIds holds them. Clicks go to the
 * listener with the original index. In multi mode, setItemsWithSelection must run before binding
 * or any selection change, because selectedIds starts null.
 */
package com.alrilia.searchablespinner;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchableAdapter extends RecyclerView.Adapter<SearchableAdapter.ViewHolder> {
    interface OnItemClickListener {
        /**
         * pos always equals item.first, the original array index, never the row position in the
         * filtered list.
         */
        void onItemClick(Pair<Integer, Item> item, int pos);
    }

    private List<Pair<Integer, Item>> filteredItems = new ArrayList<>();
    private List<Pair<Integer, Item>> allItems = new ArrayList<>();
    /**
     * Scratch list used only inside filter, and emptied before filter returns.
     */
    private List<Pair<Integer, Item>> matchedItems = new ArrayList<>();

    /**
     * Compared against original indices, so the selected row keeps its check while filtered.
     */
    private int selectedPosition;
    /**
     * Null until setItemsWithSelection creates its own copy; the caller's list is not shared.
     */
    private List<Integer> selectedIds;

    private OnItemClickListener listener;

    private boolean multiSelect;

    public SearchableAdapter(boolean multiSelect, OnItemClickListener listener) {
        this.multiSelect = multiSelect;
        this.listener = listener;
    }

    /**
     * No duplicate check. Adding an id twice needs two removeSelection calls to clear it.
     */
    public void addSelection(int v){
        selectedIds.add(v);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(filteredItems.get(position));
    }

    @Override
    public SearchableAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_searchable, parent, false);
        return new ViewHolder(view);
    }

    public void removeSelection(int v){
        // Removes only the first matching id. The int argument is boxed, so equals compares
        // values.
        for(int i=0;i< selectedIds.size();i++){
            if(selectedIds.get(i).equals(v)){
                selectedIds.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void resetFilter() {
        filteredItems.clear();
        filteredItems.addAll(allItems);
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match over the full list. For example, the query "del" matches
     * the label "New Delhi". An empty query matches every item, since contains("") is true.
     */
    public void filter(String query) {
        for (Pair<Integer, Item> item : allItems) {
            String label = item.second.label.toLowerCase();
            if (label.contains(query.toLowerCase())) {
                matchedItems.add(item);
            }
        }
        filteredItems.clear();
        filteredItems.addAll(matchedItems);
        // Emptied so the next filter call starts from nothing instead of adding to old matches.
        matchedItems.clear();

        notifyDataSetChanged();
    }

    /**
     * Replaces both lists, and any active filter is dropped. Each pair keeps the array index that
     * selection refers to.
     */
    public void setItems(Item[] items, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        filteredItems.clear();
        allItems.clear();
        for (int i = 0; i < items.length; i++) {
            filteredItems.add(new Pair<>(i, items[i]));
            allItems.add(new Pair<>(i, items[i]));
        }
        notifyDataSetChanged();
    }

    public void setItemsWithSelection(Item[] items, List<Integer> selectedIds) {
        this.selectedIds = new ArrayList<>(selectedIds);
        filteredItems.clear();
        allItems.clear();
        for (int i = 0; i < items.length; i++) {
            filteredItems.add(new Pair<>(i, items[i]));
            allItems.add(new Pair<>(i, items[i]));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_text);
            icon = itemView.findViewById(R.id.item_check);
        }

        void bind(final Pair<Integer,Item> pair) {
            // Multi mode checks the id list, and single mode compares with selectedPosition.
            // pair.first is unboxed for the == comparison.
            if ((multiSelect && selectedIds.contains(pair.first)) || (!multiSelect && pair.first == selectedPosition)) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            label.setText(pair.second.label);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is rebound on every bind, so a recycled row always reports the
                    // item it currently shows.
                    listener.onItemClick(pair, pair.first);
                }
            });
        }
    }
}
