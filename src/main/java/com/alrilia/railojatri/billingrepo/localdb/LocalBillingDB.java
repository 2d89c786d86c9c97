/*
 * Abstract Room database exposing the gem and product-details DAOs; LocalBillingDB_Impl implements
 * both getters.
 */
package com.alrilia.railojatri.billingrepo.localdb;

import androidx.room.RoomDatabase;

public abstract class LocalBillingDB extends RoomDatabase {
    public abstract GemsBankDao getGemsBankDao();
    public abstract AugmentedSkuDetailsDao getAugmentedSkuDetailsDao();
}
