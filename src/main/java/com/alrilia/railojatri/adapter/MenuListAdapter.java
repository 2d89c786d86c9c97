/*
 * Shows MenuItem rows, each with an icon and a name, inflated from menu_list_item. getItem swaps a
 * null list or a null entry for an empty MenuItem before bind. Taps are handed to an optional
 * ItemClickListener. The listener is read at tap time, so one set after binding still receives
 * clicks, and while it is null, taps do nothing.
 */
package com.alrilia.railojatri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.callbacks.ItemClickListener;
import com.alrilia.railojatri.config.MenuItem;
import com.alrilia.railojatri.views.customviews.AppTextView;

import java.util.List;

/**
 * Shows MenuItem rows and reports clicks to an ItemClickListener by adapter position.
 */
public final class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuViewHolder> {
    private final List<MenuItem> items;
    /**
     * Optional and replaceable at any time; onItemClicked reads it on each tap rather than at bind
     * time.
     */
    private ItemClickListener listener;

    public MenuListAdapter(List<MenuItem> items) {
        this.items = items;
    }

    private final MenuItem getItem(int position) {
        MenuItem menuItem = items == null ? null : items.get(position);
        // A null list or a null element becomes a placeholder MenuItem(), so bind
        // never receives null.
        return menuItem==null ? new MenuItem() : menuItem;
    }

    /**
     * Takes the adapter explicitly and looks up the current listener; a null listener ignores the
     * tap.
     */
    private static final void onItemClicked(MenuListAdapter menuListAdapter, int position, View view) {
        ItemClickListener itemClickListener = menuListAdapter.listener;
        if (itemClickListener != null)
            itemClickListener.onItemClick(position);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_list_item, viewGroup, false);
        return new MenuViewHolder(view);
    }

    public final void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder viewHolder, final int position) {
        viewHolder.bind(getItem(position));
        // The position passed to the listener is the one captured when this row was bound.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(MenuListAdapter.this, position, view));
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final AppTextView nameView;

        public MenuViewHolder(View view) {
            super(view);

            // The fields assume menu_list_item contains these ids with these view types.
            this.icon = view.findViewById(R.id.ivMenu);
            this.nameView = view.findViewById(R.id.tvMenu);
        }

        public final void bind(MenuItem menuItem) {
            // Both views are set on every bind, so a recycled holder shows nothing from its
            // previous item.
            this.nameView.setText(menuItem.getName());
            this.icon.setImageResource(menuItem.getIconId());
        }
    }
}
