/*
 * Exposes the gem balance from GemsRepository and saves new or changed balances on a background
 * coroutine scope. createAndSaveGems stores a fresh GemsBank, while updateAndSaveGems adds to the
 * loaded bank, but only during ad viewing or while ads are enabled.
 */
package com.alrilia.railojatri.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.alrilia.railojatri.billingrepo.localdb.GemsBank
import com.alrilia.railojatri.gems.GemsRepository
import com.alrilia.railojatri.prefs.LocationTrackerPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GemsViewModel(
    private val application: Application,
    private val gemsRepository: GemsRepository,
    job: Job
) : ViewModel() {
    /**
     * Saves run on Dispatchers.Default and are tied to the passed job rather than viewModelScope,
     * so cancelling that job stops any pending saves.
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)
    val gems = gemsRepository.getGems()

    fun createAndSaveGems(count: Int) {
        scope.launch {
            gemsRepository.createGemsCount(GemsBank(count))
        }
    }

    fun updateAndSaveGems(amount: Int, isAdViewing: Boolean) {
        // With ads disabled and no ad being viewed, the call changes and saves nothing. The
        // preference defaults to enabled.
        if (isAdViewing || LocationTrackerPrefs.companion.getBoolean(application, "Property_Enable_Ads", true)) {
            // A loaded bank has the count added in place and is saved. With no current value, a
            // fresh GemsBank(amount) is saved instead.
            gems.value?.apply {
                addCount(amount)
            }?.let { gemsBank ->
                scope.launch {
                    gemsRepository.updateGemsCount(gemsBank)
                }
            } ?: run {
                scope.launch {
                    gemsRepository.updateGemsCount(GemsBank(amount))
                }
            }
        }
    }
}
