package com.alrilia.railojatri.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * This widget will show train's stoppage segments as dots
 */
public final class DotTileWidget extends LinearLayout {

    private final ArrayList<TrainStoppageInfo> mItemList;

    /**
     * Arrival and departure times are shown unless setItems() says otherwise.
     */
    private boolean mShowDetails = true;

    public DotTileWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        mItemList = new ArrayList<>();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    @NotNull
    private final View getBridgeView() {
        int dotSize = getResources().getDimensionPixelSize(R.dimen.one_half_standard_margin);
        int r1 = getResources().getDimensionPixelSize(R.dimen.dot_widget_size);
        // Worked example: with r1 = 12 and r2 = 4, the left margin is 4 and the top margin is -(24
        // + 5.6) cast to int, giving -29.
        int r2 = getResources().getDimensionPixelSize(R.dimen.dot_bridge_width);

        double d = r1 * 2;
        double r = r2;

        // The bridge is r2 wide, and the left margin of (r1 - r2) / 2 centres it inside a width of
        // r1.
        LayoutParams lp = new LayoutParams(r2, dotSize);
        // Negative top margin pulls the bridge up over the views above it
        lp.setMargins(
                (r1 - r2) / 2,
                (-(int) (d + r * 1.4)),
                0, 0);

        View view = new View(getContext());
        view.setLayoutParams(lp);
        view.setBackgroundResource(R.drawable.widget_dot_bridge);

        return view;
    }

    /**
     * Remove all the current items in this view list.
     */
    public final void clearItems() {
        removeAllViews();

        mItemList.clear();
    }

    /**
     * Sequentially adds a stoppage tile for each item, joined by bridge views.
     */
    public final void rebuildViews() {
        // Need at least two stoppages
        if (mItemList.size() < 2) {
            // A single stoppage also returns here, so it shows nothing at all.
            return;
        }

        // Add the first stoppage
        Context context = getContext();
        // Children already present are not removed; call clearItems() first, or the new tiles are
        // appended after the old ones. N stoppages add 2N - 1 children.
        StoppageItemView firstStop = new StoppageItemView(context);
        firstStop.bindStoppage(mItemList.get(0), mShowDetails);
        addView(firstStop);

        for (int index = 1, length = mItemList.size(); index < length; index++) {
            // Adding 'bridge' between them
            addView(getBridgeView());

            StoppageItemView stop = new StoppageItemView(getContext());
            stop.bindStoppage(mItemList.get(index), mShowDetails);
            addView(stop);
        }
    }

    /**
     * Set the list of stoppages to show
     *
     * @param list          to display
     * @param showTimeTable should be true if it shows the arrival and departure times
     */
    public final void setItems(@NotNull List<TrainStoppageInfo> list, boolean showTimeTable) {
        // The items are copied into our own list, so later changes to the caller's list have no
        // effect. Views only change after rebuildViews() is called.
        mItemList.clear();

        mItemList.addAll(list);

        mShowDetails = showTimeTable;
    }

}
