package com.alrilia.railojatri.callbacks;

import com.alrilia.railojatri.data.local.model.TrainInfo;

/**Receives train info.*/
public interface StationRecordListener {
    /**
     * Despite the interface name, each call carries a TrainInfo value.
     */
    void onStationRecord(TrainInfo trainInfo);
}
