/*
 * Station storage: a bulk write, and a LiveData read of all stations that refreshes after writes.
 */
package com.alrilia.railojatri.data.local.dao;

import androidx.lifecycle.LiveData;

import com.alrilia.railojatri.data.local.entity.StationEntity;

import java.util.List;

public interface StationDao {

    void insertAll(List<StationEntity> stations);

    LiveData<List<StationEntity>> getAllStations();
}
