/*
 * Shows a train's stops and its off day. Factory.newInstance stores the train id and off day in
 * the arguments, and onCreate injects the view model factory and gets a TrainScheduleViewModel.
 * onViewCreated reads the arguments, prints the off day, observes the view model's stop summaries
 * and then sets the train id. Each non-empty list refills the DotTileWidget. Views are found
 * through viewCache, which is emptied in onDestroyView.
 */
package com.alrilia.railojatri.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;
import com.alrilia.railojatri.viewmodel.TrainScheduleViewModel;
import com.alrilia.railojatri.views.customviews.DotTileWidget;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RouteListFragment extends Fragment {

    /** TrainId bundle key */
    private static final String BUNDLE_TRAIN_ID = "TrainID";
    /** OffDay bundle key */
    private static final String BUNDLE_OFF_DAY = "OffDay";

    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Kept as "No" when the arguments lack the off-day key.
     */
    private String offDay = "No";
    /**
     * Stays 0 when the arguments lack the train id.
     */
    private int trainId;
    private TrainScheduleViewModel stationViewModel;

    //region New Instance
    public static final Factory Factory = new Factory();

    public static final class Factory {
        private Factory() {
        }
        public static RouteListFragment newInstance(int trainId, String offDay) {
            RouteListFragment fragment = new RouteListFragment();
            Bundle args = new Bundle();
            // These keys must match the ones read back in onViewCreated.
            args.putInt(BUNDLE_TRAIN_ID, trainId);
            args.putString(BUNDLE_OFF_DAY, offDay);
            fragment.setArguments(args);
            return fragment;
        }
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first, since the view model lookup below reads viewModelFactory.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        stationViewModel = new ViewModelProvider(this, getViewModelFactory()).get(TrainScheduleViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if(args != null){
            if(args.containsKey(BUNDLE_TRAIN_ID))
                trainId = args.getInt(BUNDLE_TRAIN_ID);
            if(args.containsKey(BUNDLE_OFF_DAY)){
                // The default also covers a key that maps to null.
                this.offDay = args.getString(BUNDLE_OFF_DAY, "No");
            }
        }
        ((AppCompatTextView) getCachedView(R.id.tvOffDay))
                .setText(String.format("Off Day: %s", offDay));
        observeStations(trainId);
    }

    private final void observeStations(int trainId) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and a
        // new one is added on each onViewCreated.
        stationViewModel.getStopSummaries().observe(
                getViewLifecycleOwner(), stations -> onStationsChanged(RouteListFragment.this, stations)
        );
        stationViewModel.setTrainId(trainId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getCachedView returns a cached entry without checking it against the current view, so
        // views from the destroyed layout must be dropped here.
        clearViewCache();
    }

    private static final void onStationsChanged(RouteListFragment fragment, List<TrainStoppageInfo> stoppageList) {
        // A null or empty list leaves the widget showing its previous items.
        if (stoppageList != null && !stoppageList.isEmpty()) {
            DotTileWidget dotTileWidget = (DotTileWidget) fragment.getCachedView(R.id.dotTileWidget);
            // Old items are cleared before the new list is set, and rebuildViews then redraws from
            // it.
            dotTileWidget.clearItems();
            dotTileWidget.setItems(stoppageList, false);
            dotTileWidget.rebuildViews();
        }
    }

    // logic to cache views process
    //region Cache
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public void clearViewCache(){
        viewCache.clear();
    }
    /**
     * Only successful lookups are cached, so a missing id is searched again on every call. Returns
     * null when getView() gives null or the id is absent.
     */
    public View getCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null && getView() != null) {
            view = getView().findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }
    //endregion Cache

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

}
