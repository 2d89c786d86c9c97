/*
 * Declares the storage operations for train stoppage rows: a single-row delete and update, a bulk
 * insert, a one-shot read of every row, and LiveData streams, two of which return per-train
 * TrainStoppageInfo projections.
 */
package com.alrilia.railojatri.data.local.dao;

import androidx.lifecycle.LiveData;

import com.alrilia.railojatri.data.local.entity.TrainStoppageEntity;
import com.alrilia.railojatri.data.local.model.TrainStoppageInfo;

import java.util.List;

public interface StoppageDao {

    void delete(TrainStoppageEntity stoppage);

    void insertStoppages(List<TrainStoppageEntity> stoppages);

    void update(TrainStoppageEntity stoppage);

    List<TrainStoppageEntity> getAllStoppages();

    LiveData<List<TrainStoppageEntity>> getAllStoppagesLive();

    LiveData<List<TrainStoppageInfo>> getStoppagesLive(int trainId);

    LiveData<List<TrainStoppageInfo>> getStoppageSummariesLive(int trainId);

}
