package com.alrilia.railojatri.repository;

import androidx.lifecycle.LiveData;

import com.alrilia.railojatri.data.local.AppDatabase;
import com.alrilia.railojatri.data.local.entity.StationEntity;
import com.alrilia.railojatri.data.local.model.StationInfo;
import com.alrilia.railojatri.data.local.model.TrainInfo;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;

import i.f_2;
import i.g_2;
import i.x.c.i_2;

import java.util.List;

/**
 * Exposes DAO queries from one AppDatabase as LiveData. Each method forwards its arguments
 * unchanged.
 */
public final class TrainRepository {
    private final AppDatabase database;
    private final f_2 allEntries;
    private final f_2 allTrains;

    public TrainRepository(AppDatabase appDatabase) {
        i_2.e(appDatabase, "appDatabase");
        // Assigned before the callbacks below are created, since they read database through the
        // outer instance.
        this.database = appDatabase;
        this.allTrains = g_2.a(new i.x.b.a<LiveData<List<TrainInfo>>>() {
            @Override
            public final LiveData<List<TrainInfo>> a() {
                return database.trainDao().getAllTrains();
            }
        });
        this.allEntries = g_2.a(new i.x.b.a<LiveData<List<StationEntity>>>() {
            @Override
            public final LiveData<List<StationEntity>> a() {
                return database.stationDao().getAllStations();
            }
        });
    }

    /**
     * Returns the value held by the wrapper built in the constructor, cast to the station list
     * type.
     */
    public final LiveData<List<StationEntity>> getAllEntries() {
        return (LiveData) this.allEntries.getValue();
    }

    /**
     * id goes straight to the station info query, with no range check here.
     */
    public final LiveData<List<StationInfo>> getEntriesFor(int id) {
        return this.database.stationInfoDao().getStationInfo(id);
    }

    public final LiveData<List<TrainInfo>> findTrainsBetween(String fromStation, String toStation) {
        i_2.e(fromStation, "fromStation");
        i_2.e(toStation, "toStation");
        return this.database.trainDao().findTrainsBetween(fromStation, toStation);
    }

    public final LiveData<List<TrainInfo>> getAllTrains() {
        return (LiveData) this.allTrains.getValue();
    }

    /**
     * Takes the same arguments as findTrainsBetween but runs a different DAO query.
     */
    public final LiveData<List<TrainInfo>> findTrainRoute(String fromStation, String toStation) {
        i_2.e(fromStation, "fromStation");
        i_2.e(toStation, "toStation");
        return this.database.trainDao().findTrainRoute(fromStation, toStation);
    }

    /**
     * trainId and stationId go to separate stoppage queries, and both return TrainStoppageInfo
     * rows.
     */
    public final LiveData<List<TrainStoppageInfo>> getStopsByTrain(int trainId) {
        return this.database.stoppageDao().getStopsByTrain(trainId);
    }

    public final LiveData<List<TrainStoppageInfo>> getStopsByStation(int stationId) {
        return this.database.stoppageDao().getStopsByStation(stationId);
    }
}
