/*
 * Shows a list of CoachItem entries in a RecyclerView, with each row holding two name texts over a
 * background that alternates between two colors. onCreateViewHolder inflates list_item_coach_name,
 * and the holder looks up its three views once. onBindViewHolder then fills those views for each
 * position. The adapter keeps the list reference it was given rather than a copy, so later changes
 * to that list appear only after the adapter is notified.
 */
package com.alrilia.railojatri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.config.CoachItem;
import com.alrilia.railojatri.utils.AppUtils;

import java.util.List;

public final class CoachListAdapter extends RecyclerView.Adapter<CoachListAdapter.CoachViewHolder> {
    /**
     * May be null; getItemCount and onBindViewHolder both treat a null list as having no rows.
     */
    private final List<CoachItem> coaches;

    public CoachListAdapter(List<CoachItem> coaches) {
        this.coaches = coaches;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding is never requested for a null list.
        return coaches == null ? 0 : coaches.size();
    }

    @Override
    public void onBindViewHolder(CoachViewHolder coachViewHolder, int position) {
        CoachItem coachItem = coaches == null ? null : coaches.get(position);
        // A null item or null name shows as the text "null", not as an empty view.
        coachViewHolder.getNameEnView().setText(String.valueOf(coachItem == null ? null : coachItem.getNameEN()));
        coachViewHolder.getNameBnView().setText(String.valueOf(coachItem == null ? null : coachItem.getNameBN()));

        // Odd positions get the first color and even positions the second: position 3 gives 3 % 2
        // == 1, while position 4 gives 0. Both branches set a color, so a recycled holder never
        // keeps the previous row's background.
        String colorHex = ((position % 2) == 1) ? "#80CFD4E8" : "#00FFFFFF";
        AppUtils.INSTANCE.setBackgroundColorSafely(coachViewHolder.getContainer(),
                AppUtils.INSTANCE.parseColor(colorHex));
    }

    @Override
    public CoachViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent lets the layout params from the XML apply, and attachToRoot is false
        // because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_coach_name, viewGroup, false);

        return new CoachViewHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. The fields assume
     * list_item_coach_name holds these ids with these view types.
     */
    public final class CoachViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final AppCompatTextView nameEnView;
        private final AppCompatTextView nameBnView;

        public CoachViewHolder(View view) {
            super(view);

            this.container = view.findViewById(R.id.container);
            this.nameEnView = view.findViewById(R.id.tvCoachNameEN);
            this.nameBnView = view.findViewById(R.id.tvCoachNameBN);
        }

        public final ConstraintLayout getContainer() {
            return container;
        }

        public final AppCompatTextView getNameBnView() {
            return nameBnView;
        }

        public final AppCompatTextView getNameEnView() {
            return nameEnView;
        }
    }
}
