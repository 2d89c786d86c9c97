package com.alrilia.railojatri.billingrepo.localdb;

import androidx.room.s0;

/**
 * Declares the two DAO getters; LocalBillingDB_Impl creates each DAO lazily.
 */
public abstract class LocalBillingDB extends s0 {
    public abstract GemsBankDao getGemsBankDao();
    public abstract AugmentedSkuDetailsDao getAugmentedSkuDetailsDao();
}
