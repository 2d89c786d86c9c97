/*
 * Gives the rest of the app one entry point for train, station, route and stoppage queries, each
 * forwarded to a DAO taken from the AppDatabase passed in. Every method hands back the DAO's
 * LiveData directly. Only the two full lists, all trains and all stations, are held in Kotlin lazy
 * values: their DAO query runs on the first getter call, and later calls get back that same
 * LiveData object.
 */
package com.alrilia.railojatri.repository;

import androidx.lifecycle.LiveData;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.data.local.model.StationInfo;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrainRepository {
    private final AppDatabase database;
    /**
     * Held lazily so that building the repository runs no query; LazyKt.lazy with no mode argument
     * is synchronized, so concurrent first calls still run the query only once.
     */
    private final Lazy<LiveData<List<StationEntity>>> allStations;
    private final Lazy<LiveData<List<TrainInfo>>> allTrains;

    public TrainRepository(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        this.database = appDatabase;
        this.allTrains = LazyKt.lazy(new kotlin.jvm.functions.Function0<LiveData<List<TrainInfo>>>() {
            @Override
            public final LiveData<List<TrainInfo>> invoke() {
                return database.trainDao().observeTrainDetails();
            }
        });
        this.allStations = LazyKt.lazy(new kotlin.jvm.functions.Function0<LiveData<List<StationEntity>>>() {
            @Override
            public final LiveData<List<StationEntity>> invoke() {
                return database.stationDao().getAllStations();
            }
        });
    }

    /**
     * Returns the value held by the wrapper built in the constructor.
     */
    public final LiveData<List<StationEntity>> getAllStations() {
        return this.allStations.getValue();
    }

    /**
     * routeId goes straight to the station info query, with no range check here.
     */
    public final LiveData<List<StationInfo>> getRouteStations(int routeId) {
        return this.database.routeStationDao().getStationInfo(routeId);
    }

    /**
     * Both station names are checked for null before the query, but empty strings pass through
     * unchecked.
     */
    public final LiveData<List<TrainInfo>> findTrainsBetween(String fromStation, String toStation) {
        Intrinsics.checkNotNullParameter(fromStation, "fromStation");
        Intrinsics.checkNotNullParameter(toStation, "toStation");
        return this.database.trainDao().observeTrainsBetween(fromStation, toStation);
    }

    /**
     * The first call runs observeTrainDetails, and later calls return the LiveData kept from that
     * call.
     */
    public final LiveData<List<TrainInfo>> getAllTrains() {
        return this.allTrains.getValue();
    }

    public final LiveData<List<TrainInfo>> findTrainRoute(String fromStation, String toStation) {
        Intrinsics.checkNotNullParameter(fromStation, "fromStation");
        Intrinsics.checkNotNullParameter(toStation, "toStation");
        return this.database.trainDao().observeTrainsFromTo(fromStation, toStation);
    }

    /**
     * Both go to stoppage queries for the train, and both return TrainStoppageInfo rows; only
     * getStops fills in the times.
     */
    public final LiveData<List<TrainStoppageInfo>> getStopSummaries(int trainId) {
        return this.database.trainStoppageDao().getStoppageSummariesLive(trainId);
    }

    public final LiveData<List<TrainStoppageInfo>> getStops(int trainId) {
        return this.database.trainStoppageDao().getStoppagesLive(trainId);
    }
}
