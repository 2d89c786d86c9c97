/*
 * A RecyclerView that swaps visibility with a separate empty view. Whenever the adapter is
 * replaced or reports changed, inserted or removed items, it checks the adapter. With no adapter
 * or zero items it shows the empty view and hides itself; otherwise it does the reverse. Nothing
 * is toggled until setEmptyView supplies a view.
 */
package com.alrilia.railojatri.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

// Simple recycler view that can show the given empty view when passed
public final class EmptyRecyclerView extends RecyclerView {
    /**
     * Move and range-change callbacks are not overridden, so those events leave visibility as it
     * is.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyViewVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyViewVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) { updateEmptyViewVisibility(); }
    };
    private View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private final void updateEmptyViewVisibility() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            // Example: an adapter going from 1 item to 0 through a removal makes the empty view
            // VISIBLE and this list GONE.
            setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    @Nullable
    public final View getEmptyView() {
        return emptyView;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // The observer is taken off the outgoing adapter first, so that adapter's later updates no
        // longer toggle visibility.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null)
            oldAdapter.unregisterAdapterDataObserver(this.adapterObserver);

        super.setAdapter(adapter);
        if (adapter != null)
            adapter.registerAdapterDataObserver(this.adapterObserver);
        updateEmptyViewVisibility();
    }

    public final void setEmptyView(@Nullable View view) {
        emptyView = view;
        updateEmptyViewVisibility();
    }

}
