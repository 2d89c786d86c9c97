/*
 * Binds a list of TrainStatus records to list_item_train_status rows in a RecyclerView. Each
 * holder looks up its five text views once, and bind turns a status into display strings. Clicks
 * on a row's report button and details link go to the one TrainStatusListener the screen sets.
 * setActivity must be called before the first row is created, because inflation uses that
 * activity.
 */
package com.alrilia.railojatri.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.config.TrainStatus;
import com.alrilia.railojatri.views.customviews.AppTextView;

import java.util.ArrayList;

/**
 * One row per reported location status of a train, with a menu to report the status and a link
 * to the train's details.
 */
public final class TrainStatusAdapter extends RecyclerView.Adapter<TrainStatusAdapter.StatusViewHolder> {

    public interface TrainStatusListener {
        void onReportStatusClicked(View view);

        void onTrainDetailsClicked();
    }

    /**
     * Kept by reference, not copied; changes to the list show only after the caller notifies the
     * adapter.
     */
    private final ArrayList<TrainStatus> statuses;
    private Activity activity;
    private TrainStatusListener listener;

    public TrainStatusAdapter(ArrayList<TrainStatus> statuses) {
        this.statuses = statuses;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setListener(TrainStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the row gets the RecyclerView's layout params without being
        // added to it here.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_train_status, viewGroup, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        holder.bind(statuses.get(position));
        // Listeners are replaced at each bind, so a recycled row never keeps the previous item's
        // handler; the listener field is read at click time, so setListener also affects rows
        // already shown.
        holder.itemView.findViewById(R.id.btnReportStatus).setOnClickListener(view -> {
            if (listener != null) listener.onReportStatusClicked(view);
        });
        holder.itemView.findViewById(R.id.tvTrainDetails).setOnClickListener(view -> {
            // The callback gets neither the position nor the status, so every row's link reports
            // the same event.
            if (listener != null) listener.onTrainDetailsClicked();
        });
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public static final class StatusViewHolder extends RecyclerView.ViewHolder {
        private final AppTextView statusView;
        private final AppTextView delayView;
        private final AppTextView nextStationView;
        private final AppTextView messageView;
        private final AppTextView updatedView;

        public StatusViewHolder(View view) {
            super(view);
            statusView = view.findViewById(R.id.tvStatus);
            delayView = view.findViewById(R.id.tvStatusDelay);
            nextStationView = view.findViewById(R.id.tvNextStation);
            messageView = view.findViewById(R.id.tvSpecialMessage);
            updatedView = view.findViewById(R.id.tvUpdatedAt);
        }

        /** 202 was at, 203 arrived at, 204 left a station; a train at its last stop has reached. */
        public final void bind(TrainStatus status) {
            // Example: type 203 with last station A at 10:05 gives "Arrived at A at 10:05"; any
            // type other than 203 or 204 falls back to "Was at".
            String action = status.getStatusType() == 203 ? "Arrived at" : status.getStatusType() == 204 ? "Left" : "Was at";
            // isReached overrides the type: the line becomes "Reached A at 10:05", and the
            // next-station line is blanked.
            statusView.setText(status.isReached() ? "Reached " + status.getLastStation() + " at " + status.getWasAt()
                    : action + " " + status.getLastStation() + " at " + status.getWasAt());
            delayView.setText(status.getDelay());
            nextStationView.setText(status.isReached() ? "" : "Next: " + status.getNextStation());
            messageView.setText(status.getSpecialMessage());
            updatedView.setText("Updated at " + status.getUpdatedAt() + " \u2022 reported " + status.getReportCount() + " times");
        }
    }
}
