/*
 * Supplies schedule data from TrainRepository: the full station list, the stations on a chosen
 * route, and stop summaries and stops for a chosen train. The station list is loaded once at
 * construction. The other three are switchMap views over filterRouteId and filterTrainId, so each
 * setter replaces the underlying repository query. routeStations, stopSummaries and stops emit
 * nothing until the matching setter has been called.
 */
package com.alrilia.railojatri.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.data.local.model.StationInfo;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;
import com.alrilia.railojatri.repository.TrainRepository;

import java.util.List;

public final class TrainScheduleViewModel extends ViewModel {
    private final TrainRepository repository;

    /**
     * Fetched once in the constructor and independent of both filters.
     */
    private final LiveData<List<StationEntity>> stations;

    public final LiveData<List<StationEntity>> getStations() {
        return this.stations;
    }

    /**
     * Drives routeStations, not stations. setValue must be called on the main thread.
     */
    public final void setRouteId(int routeId) {
        filterRouteId.setValue(routeId);
    }

    private final LiveData<List<StationInfo>> routeStations;

    public final LiveData<List<StationInfo>> getRouteStations() {
        return this.routeStations;
    }

    /**
     * Holds the selected train id and has no value until setTrainId is first called.
     */
    private final MutableLiveData<Integer> filterTrainId;

    private final LiveData<List<TrainStoppageInfo>> stopSummaries;

    public final LiveData<List<TrainStoppageInfo>> getStopSummaries() {
        return this.stopSummaries;
    }

    /**
     * Drives both stopSummaries and stops, so one call issues two repository queries.
     */
    public final void setTrainId(int trainId) {
        filterTrainId.setValue(trainId);
    }

    private final LiveData<List<TrainStoppageInfo>> stops;

    public final LiveData<List<TrainStoppageInfo>> getStops() {
        return this.stops;
    }

    /**
     * Called by switchMap for each new route id. The returned LiveData replaces the previous
     * route's query for observers.
     */
    private static final LiveData<List<StationInfo>> getRouteStationsByRouteId(TrainScheduleViewModel viewModel, Integer it) {
        return viewModel.repository.getRouteStations(it);
    }

    private static final LiveData<List<TrainStoppageInfo>> getStopSummariesByTrainId(TrainScheduleViewModel viewModel, Integer it) {
        return viewModel.repository.getStopSummaries(it);
    }

    /**
     * Gets the same train id as getStopSummariesByTrainId but calls getStops, so observers get a
     * second list for that train.
     */
    private static final LiveData<List<TrainStoppageInfo>> getStopsByTrainId(TrainScheduleViewModel viewModel, Integer it) {
        return viewModel.repository.getStops(it);
    }

    private final MutableLiveData<Integer> filterRouteId;

    public TrainScheduleViewModel(TrainRepository appDatabaseRepository) {
        super();
        this.repository = appDatabaseRepository;
        this.stations = this.repository.getAllStations();
        this.filterRouteId = new MutableLiveData<>();
        // Each filter is created just before the switchMap that reads it, because switchMap needs
        // a non-null source when it is built.
        this.routeStations = Transformations.switchMap(this.filterRouteId, it -> getRouteStationsByRouteId(this, it));
        this.filterTrainId = new MutableLiveData<>();
        // Stop summaries and stops are both driven by the selected train id
        this.stopSummaries = Transformations.switchMap(this.filterTrainId, it -> getStopSummariesByTrainId(this, it));
        // Has its own switchMap, so the stops query is swapped separately from the summaries query
        // but on the same trigger.
        this.stops = Transformations.switchMap(this.filterTrainId, it -> getStopsByTrainId(this, it));
    }
}
