package com.alrilia.railojatri.gems

import android.util.Log
import androidx.lifecycle.LiveData
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
import com.alrilia.railojatri.billingrepo.localdb.GemsBank
import com.alrilia.railojatri.billingrepo.localdb.GemsBankDao
import com.alrilia.railojatri.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GemsRepository(
    private val skuDetailsDao: AugmentedSkuDetailsDao,
    private val gemsBankDao: GemsBankDao
) {
    /**
     * Queried once, on first use; every later getGems call shares this LiveData.
     */
    private val gemsLiveData: LiveData<GemsBank> by lazy {
        gemsBankDao.getGemsBank()
    }

    fun getGems() = gemsLiveData

    /**
     * This function is responsible for updating the gems count and also setting the
     * can_purchase in AugmentedSkuDetails
     */
    fun updateGemsCount(gems: GemsBank) =
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            AppUtils.logMessage("GemsRepository", "updateGemsCount", Log.DEBUG)
            // Reads the current value without observing; null until a value has been delivered.
            val existingGems = getGems().value

            existingGems?.run {
                // Locks the instance read above, so only calls that saw this same instance are
                // serialized.
                synchronized(this) {
                    var gemsBank: GemsBank = gems
                    // user already has a gems bank, so the new purchase is added to it
                    val existingGemCountWithNewPurchaseCount = this.count + gems.count
                    // Unequal banks are summed; for example, stored 10 plus purchase 5 writes 15.
                    // An equal bank is written unchanged.
                    if (this != gems) {
                        gemsBank = GemsBank(existingGemCountWithNewPurchaseCount)
                    }
                    AppUtils.logMessage(
                        "GemsRepository",
                        "New purchase count is ${gems.count}; " +
                                "existing count is ${this.count}; " +
                                "so the final result is ${gemsBank.count}",
                        Log.DEBUG
                    )
                    this@GemsRepository.gemsBankDao.insert(gemsBank)
                }
            } ?: run {
                // user has no gems bank yet, the given gems are used as they are
                this@GemsRepository.gemsBankDao.update(gems)
                AppUtils.logMessage("GemsRepository", "No we just added from null gems with count: ${gems.count}", Log.DEBUG)
            }

            // also make can_purchase true
            this@GemsRepository.skuDetailsDao.upsertCanPurchase("gems", true)
            AppUtils.logMessage("GemsRepository", "updated AugmentedSkuDetails as well", Log.DEBUG)
        }

    /**
     * Each call launches in a new scope on Dispatchers.Default and returns its Job at once. Unlike
     * updateGemsCount, the given bank is written as is and is never added to the existing count.
     */
    fun createGemsCount(gems: GemsBank) =
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            AppUtils.logMessage("GemsRepository", "createGemsCount", Log.DEBUG)
            val existingGems = getGems().value

            existingGems?.run {
                synchronized(this) {
                    AppUtils.logMessage("GemsRepository", "New purchase count is ${gems.count};", Log.DEBUG)
                    this@GemsRepository.gemsBankDao.insert(gems)
                }
            } ?: run {
                // user has no gems bank yet, the given gems are used as they are
                this@GemsRepository.gemsBankDao.update(gems)
                AppUtils.logMessage("GemsRepository", "No we just added from null gems with count: ${gems.count}", Log.DEBUG)
            }

            // also make can_purchase true
            this@GemsRepository.skuDetailsDao.upsertCanPurchase("gems", true)
            AppUtils.logMessage("GemsRepository", "updated AugmentedSkuDetails as well", Log.DEBUG)
        }
}
