/*
 * Shows TrainInfo rows from train_list_item, each with a train number badge, name, route and
 * departure time, and supports filtering. Callers fill the full list, trains, through getTrains().
 * Rows come only from filteredTrains. getFilter hands both list instances to TrainListFilter,
 * which writes its matches straight into filteredTrains and notifies the adapter. Clicks pass the
 * bound TrainInfo to an optional TrainRecordListener.
 */
package com.alrilia.railojatri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.callbacks.TrainRecordListener;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.views.customviews.AppTextView;
import com.alrilia.railojatri.views.customviews.CircleTextView;

import java.util.ArrayList;

public final class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.TrainViewHolder> implements Filterable{
    /**
     * The rows on screen; TrainListFilter holds this same instance, then clears and refills it.
     */
    private final ArrayList<TrainInfo> filteredTrains = new ArrayList<>();
    private TrainRecordListener listener;
    /**
     * The full source list, filled by callers through getTrains and read by the filter as its
     * input.
     */
    private final ArrayList<TrainInfo> trains = new ArrayList<>();

    private static final void onTrainClicked(TrainListAdapter trainListAdapter, TrainInfo trainItem, View view) {
        TrainRecordListener trainRecordListener = trainListAdapter.listener;
        if (trainRecordListener != null)
            trainRecordListener.onTrainRecord(trainItem);
    }

    /**
     * Indexes the shown list, not the full one.
     */
    private TrainInfo getTrain(int position) {
        return this.filteredTrains.get(position);
    }

    @Override
    public void onBindViewHolder(TrainViewHolder trainViewHolder, int position) {
        TrainInfo trainItem = getTrain(position);
        trainViewHolder.bind(trainItem);
        // The TrainInfo captured at bind time is what the listener receives.
        trainViewHolder.itemView.setOnClickListener(view -> onTrainClicked(TrainListAdapter.this, trainItem, view));
    }

    @Override
    public TrainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_list_item, viewGroup, false);
        return new TrainViewHolder(view);
    }

    public final void setListener(TrainRecordListener trainRecordListener) {
        this.listener = trainRecordListener;
    }

    @Override
    public int getItemCount() {
        return this.filteredTrains.size();
    }

    @Override
    public Filter getFilter() {
        // The adapter's own list instances are passed, not copies, so the filter's writes land
        // directly in what the adapter displays.
        return new TrainListFilter(this,this.filteredTrains, this.trains);
    }

    public final ArrayList<TrainInfo> getFilteredTrains() {
        return this.filteredTrains;
    }

    public final ArrayList<TrainInfo> getTrains() {
        return this.trains;
    }

    public static final class TrainViewHolder extends RecyclerView.ViewHolder{
        private final CircleTextView badgeView;
        private final AppTextView nameView;
        private final AppTextView routeView;
        private final AppTextView timeView;

        public TrainViewHolder(View view) {
            super(view);
            // The fields assume train_list_item contains these ids with these view types.
            this.badgeView = view.findViewById(R.id.tvTrainNo);
            this.nameView = view.findViewById(R.id.tvTrainName);
            this.routeView = view.findViewById(R.id.tvTrainRoute);
            this.timeView = view.findViewById(R.id.tvTrainTime);
        }

        public final void bind(TrainInfo trainInfo) {
            // String.valueOf routes the number through setText(CharSequence); an int passed
            // directly would be treated as a string resource id.
            this.badgeView.setText(String.valueOf(trainInfo.getTrainNo()));
            this.nameView.setText(trainInfo.getTrainName());
            // A TextView's marquee scrolling runs only while the view is selected, if the layout
            // enables it.
            this.routeView.setSelected(true);
            // The route reads "<from> <to_indicator> <to>"; for example, from "A" to "B" gives
            // "A", the to_indicator string, then "B", separated by spaces.
            this.routeView.setText(String.format("%s %s %s", trainInfo.getFromStation(),
                    this.routeView.getResources().getString(R.string.to_indicator), trainInfo.getToStation()));
            this.timeView.setText(trainInfo.getDepartAt());
        }
    }
}
