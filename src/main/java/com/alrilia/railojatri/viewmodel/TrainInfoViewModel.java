/*
 * Provides live location status for a selected train and a map route for a selected route id, both
 * fetched from FireRepository. Each setter puts an id into its own MutableLiveData, and a
 * switchMap swaps to the repository LiveData for that id. onCleared stops location tracking and
 * clears the route map once the owning screen is gone.
 */
package com.alrilia.railojatri.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alrilia.railojatri.config.LocationStatus;
import com.alrilia.railojatri.config.MapRoute;
import com.alrilia.railojatri.repository.FireRepository;

public final class TrainInfoViewModel extends ViewModel {

    private final FireRepository repository;

    public final void setTrainNo(int trainNo) {
        // The int is autoboxed, and switchMap then calls fetchLocationInfo with this train number.
        // This must run on the main thread.
        filterTrainNo.setValue(trainNo);
    }

    private final MutableLiveData<Integer> filterTrainNo;
    private final LiveData<LocationStatus> trainInfo;

    public final LiveData<LocationStatus> getTrainInfo() {
        return this.trainInfo;
    }

    private static final LiveData<LocationStatus> getTrainInfoByTrainNo(TrainInfoViewModel viewModel, Integer it) {
        // Called by switchMap for each new train number. The returned LiveData replaces the one
        // observed for the previous number.
        return viewModel.repository.fetchLocationInfo(it);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Tracking is stopped first and the route map is cleared second, releasing both
        // repository-side resources started through this view model.
        this.repository.stopLocationTracking();
        this.repository.clearRouteMap();
    }

    public TrainInfoViewModel(FireRepository fireRepository) {
        super();
        this.repository = fireRepository;
        this.filterTrainNo = new MutableLiveData<>();
        // Each filter's MutableLiveData is created before the switchMap that reads it, since
        // switchMap needs a non-null source.
        this.trainInfo = Transformations.switchMap(this.filterTrainNo, it -> getTrainInfoByTrainNo(this, it));
        this.filterRouteId = new MutableLiveData<>();
        this.routeInfo = Transformations.switchMap(this.filterRouteId, it -> getRouteInfoByRouteId(this, it));
    }

    private final MutableLiveData<Integer> filterRouteId;
    private final LiveData<MapRoute> routeInfo;

    public final void setRouteId(int routeId) {
        filterRouteId.setValue(routeId);
    }

    public final LiveData<MapRoute> getRouteInfo() {
        return this.routeInfo;
    }

    private static final LiveData<MapRoute> getRouteInfoByRouteId(TrainInfoViewModel viewModel, Integer it) {
        // Called for each new route id, so observers of routeInfo follow only the most recently
        // set route.
        return viewModel.repository.fetchRouteMap(it);

    }

    public final void updateReportCount(int trainNo, int reportCount) {
        // Writes straight through to the repository and does not touch filterTrainNo, so trainInfo
        // is not re-queried.
        repository.updateReportCount(trainNo, reportCount);
    }
}
