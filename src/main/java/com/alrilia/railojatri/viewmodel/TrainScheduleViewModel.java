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

/**
 * Station list, route stations and train stops from TrainRepository. The filtered streams emit
 * nothing until their setter is first called.
 */
public final class TrainScheduleViewModel extends ViewModel {
    private final TrainRepository repository;

    private final LiveData<List<StationEntity>> contacts;

    public final LiveData<List<StationEntity>> getContacts() {
        return this.contacts;
    }

    /**
     * Drives routes, not contacts. setValue must be called on the main thread.
     */
    public final void setFilterId(int routeId) {
        filterRouteId.setValue(routeId);
    }

    private final LiveData<List<StationInfo>> routes;

    public final LiveData<List<StationInfo>> getRoutes() {
        return this.routes;
    }

    private final MutableLiveData<Integer> filterTrainId;

    private final LiveData<List<TrainStoppageInfo>> trains;

    public final LiveData<List<TrainStoppageInfo>> getTrains() {
        return this.trains;
    }

    /**
     * Drives both trains and stops, so one call issues two repository queries.
     */
    public final void setTrains(int trainId) {
        filterTrainId.setValue(trainId);
    }

    private final LiveData<List<TrainStoppageInfo>> stops;

    public final LiveData<List<TrainStoppageInfo>> getStops() {
        return this.stops;
    }

    private static final LiveData getRoutesByRouteId(TrainScheduleViewModel viewModel, Integer it) {
        TrainRepository repository = viewModel.repository;
        return repository.getEntriesFor(it);
    }

    private static final LiveData getTrainsByTrainId(TrainScheduleViewModel viewModel, Integer it) {
        TrainRepository repository = viewModel.repository;
        return repository.getStopsByTrain(it);
    }

    private static final LiveData getStopsByTrainId(TrainScheduleViewModel viewModel, Integer it) {
        TrainRepository repository = viewModel.repository;
        return repository.getStopsByStation(it);
    }

    private final MutableLiveData<Integer> filterRouteId;

    public TrainScheduleViewModel(TrainRepository appDatabaseRepository) {
        super();
        this.repository = appDatabaseRepository;
        LiveData allEntries = this.repository.getAllEntries();
        // The full station list is requested once here and is never filtered.
        this.contacts = allEntries;
        this.filterRouteId = new MutableLiveData();
        LiveData routesData = Transformations.switchMap(this.filterRouteId, it -> getRoutesByRouteId(this, it));
        this.routes = routesData;
        this.filterTrainId = new MutableLiveData();
        // Trains and stops are both driven by the selected train id
        LiveData trainData = Transformations.switchMap(this.filterTrainId, it -> getTrainsByTrainId(this, it));
        this.trains = trainData;
        // Reusing the local is harmless because trains already holds the first switchMap result.
        trainData = Transformations.switchMap(this.filterTrainId, it -> getStopsByTrainId(this, it));
        this.stops = trainData;
    }
}
