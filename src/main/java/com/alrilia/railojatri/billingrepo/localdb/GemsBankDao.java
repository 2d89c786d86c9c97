package com.alrilia.railojatri.billingrepo.localdb;

import androidx.lifecycle.LiveData;

/**
 * GemsBankDaoImpl implements this; LocalBillingDB_Impl creates it lazily.
 */
public interface GemsBankDao {
    void insert(GemsBank gemsBank);

    void update(GemsBank gemsBank);

    LiveData<GemsBank> getGemsBank();
}
