/*
 * Callback that delivers one StationEntity record to its implementer.
 */
package com.alrilia.railojatri.callbacks;

import com.alrilia.railojatri.data.local.entity.StationEntity;

/**Receives a station.*/
public interface StationRecordListener {
    void onStationRecord(StationEntity station);
}
