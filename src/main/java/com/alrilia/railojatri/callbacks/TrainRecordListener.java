/*
 * Callback that delivers one TrainInfo record to its implementer.
 */
package com.alrilia.railojatri.callbacks;

import com.alrilia.railojatri.data.local.model.TrainInfo;

/**Receives train info.*/
public interface TrainRecordListener {
    void onTrainRecord(TrainInfo trainInfo);
}
