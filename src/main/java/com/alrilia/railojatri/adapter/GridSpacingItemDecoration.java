/*
 * Adds even gaps between the cells of a grid with spanCount columns, working out each cell's
 * insets from its column index. With includeEdge, the outer edges also get spacing, every cell
 * gets bottom spacing, and the first row gets extra top space. Without it, gaps go only between
 * cells and the outer edges stay flush.
 */
package com.alrilia.railojatri.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int span = this.spanCount;
        int column = position % span;
        if (this.includeEdge) {
            int space = this.spacing;
            // Neighbouring right and left insets always add up to spacing. For example, with
            // spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets 20 and
            // 20, and column 2 gets 10 and 30.
            rect.left = space - ((column * space) / span);
            rect.right = ((column + 1) * space) / span;
            if (position < span) {
                // first row also gets the menu top margin, converted from pixels by the display density
                rect.top = space + (int) (view.getResources().getDimension(R.dimen.menu_rv_marginTop) / view.getResources().getDisplayMetrics().density);
            }
            rect.bottom = this.spacing;
            return;
        }
        int space = this.spacing;
        // The outer edges get nothing here. With spanCount 3 and spacing 30, column 0 gets left 0
        // and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0, so each inner gap is
        // 30.
        rect.left = (column * space) / span;
        rect.right = space - (((column + 1) * space) / span);
        // Only rows after the first get top space, so the first row sits against the top edge.
        if (position >= span) {
            rect.top = space;
        }
    }
}
