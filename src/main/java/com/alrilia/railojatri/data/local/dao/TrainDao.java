/*
 * Declares the train table's access: one-shot reads return a plain list, the observe methods
 * return LiveData, and writes take single entities or a whole collection.
 */
package com.alrilia.railojatri.data.local.dao;

import androidx.lifecycle.LiveData;

import com.alrilia.railojatri.data.local.entity.TrainEntity;
import com.alrilia.railojatri.data.local.model.TrainInfo;

import java.util.Collection;
import java.util.List;

public interface TrainDao {

    /**
     * FireRepository.getTrains saves each remote trains snapshot through this.
     */
    void insertAll(Collection<TrainEntity> trainEntities);

    List<TrainEntity> getAllTrains();

    LiveData<List<TrainEntity>> observeAllTrains();

    LiveData<List<TrainInfo>> observeTrainsBetween(String src, String dest);

    LiveData<List<TrainInfo>> observeTrainsFromTo(String src, String dest);

    void deleteTrain(TrainEntity trainEntity);

    void updateTrain(TrainEntity trainEntity);

    LiveData<List<TrainInfo>> observeTrainDetails();
}
