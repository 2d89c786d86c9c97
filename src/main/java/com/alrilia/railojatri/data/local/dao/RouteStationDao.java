/*
 * Route-station access as Room declares it: a bulk write, and reads returned as LiveData that
 * refresh after writes to the tables they read.
 */
package com.alrilia.railojatri.data.local.dao;

import androidx.lifecycle.LiveData;

import com.alrilia.railojatri.data.local.entity.RouteStationEntity;
import com.alrilia.railojatri.data.local.model.StationInfo;

import java.util.List;

public interface RouteStationDao {

    void insertAll(List<RouteStationEntity> routeStations);

    LiveData<List<RouteStationEntity>> getAllRouteStations();

    /** The stations of one route, in weight order. */
    LiveData<List<StationInfo>> getStationInfo(int routeId);
}
