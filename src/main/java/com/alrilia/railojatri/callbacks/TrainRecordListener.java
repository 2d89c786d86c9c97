package com.alrilia.railojatri.callbacks;

import com.alrilia.railojatri.data.local.entity.StationEntity;

/**Receives a record value.*/
public interface TrainRecordListener {
    /**
     * Despite the interface name, each call carries a StationEntity.
     */
    void onTrainRecord(StationEntity recordValue);
}
