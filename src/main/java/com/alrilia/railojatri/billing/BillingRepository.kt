/*
 * Connects to Google Play Billing, loads the in-app product list into a local DAO, and grants gems
 * after a purchase passes the signature check. startDataSourceConnections must run first, because
 * it builds the lateinit client that every other billing call uses. A completed purchase reaches
 * onPurchasesUpdated, or queryPurchasesAsync finds it after setup. It then passes through
 * processPurchases to handleConsumablePurchasesAsync, which consumes each verified purchase. Setup
 * success triggers the SKU query and the purchase query on an IO coroutine, and disconnects lead
 * to reconnect attempts.
 */
package com.alrilia.railojatri.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetails
import com.alrilia.railojatri.billingrepo.localdb.AugmentedSkuDetailsDao
import com.alrilia.railojatri.billingrepo.localdb.GemsBank
import com.alrilia.railojatri.callbacks.CompletionListener
import com.alrilia.railojatri.gems.GemsRepository
import com.alrilia.railojatri.utils.AppUtils.logMessage as log
import com.alrilia.railojatri.utils.AppUtils.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the client's purchase listener and connection listener, so the library's callbacks for
 * this instance all arrive here.
 */
class BillingRepository(
    private val application: Application,
    private val skuDetailsDao: AugmentedSkuDetailsDao,
    private val gemsRepository: GemsRepository
) : PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Holds the listener from the latest launch until endDataSourceConnections clears it;
     * onPurchasesUpdated notifies it after a successful batch.
     */
    private var purchaseListener: CompletionListener? = null

    /**
     * Supplies the product ids that onBillingSetupFinished queries as in-app SKUs.
     */
    private object SkuIds {
        val inappSkus: List<String>
            get() = INAPP_SKUS
        private val INAPP_SKUS = listOf(
            "railojatri_purchase_200_gems"
        )
    }

    /**
     * The purchase outcome does not come back from this call; it arrives later in
     * onPurchasesUpdated.
     */
    fun launchBillingFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        listener: CompletionListener?
    ) {
        logDebug(TAG, "SkuDetails $skuDetails")
        val purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
            .build()
        logDebug(TAG, "purchaseParams $purchaseParams")
        // Each launch replaces the stored listener, so only the most recent caller is notified
        // when purchases complete.
        purchaseListener = listener
        playStoreBillingClient.launchBillingFlow(activity, purchaseParams)
    }

    fun launchAugmentedBillingFlow(
        activity: Activity,
        augmentedSkuDetails: AugmentedSkuDetails,
        listener: CompletionListener?
    ) {
        // Rebuilds a library SkuDetails from the stored JSON; the SkuDetails constructor throws a
        // JSONException if that JSON is malformed.
        launchBillingFlow(activity, SkuDetails(augmentedSkuDetails.originalJson), listener)
    }

    /**
     * Calling this before startDataSourceConnections throws UninitializedPropertyAccessException,
     * because the client is lateinit.
     */
    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
        purchaseListener = null
        log(TAG, "endDataSourceConnections", Log.DEBUG)
    }

    fun startDataSourceConnections() {
        log(TAG, "startDataSourceConnections", Log.DEBUG)
        initializeBillingClient()
    }

    /**
     * Returns true when it started a new connection attempt, and false when the client was already
     * ready and nothing was done.
     */
    private fun connectToPlayBillingService(): Boolean {
        log(TAG, "connectToPlayBillingService", Log.DEBUG)
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (response) {
            // Response code 0 is the library's OK code; a null list here returns early, and the
            // listener is not notified.
            0 -> {
                if (list == null) {
                    return
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // Runs consumption first, then filters the same list again so the gem grant
                    // depends on the same state and signature checks.
                    processPurchases(list.toSet())
                    val verifiedPurchases = list.filter { purchase ->
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                isPurchaseSignatureValid(purchase)
                    }
                    // The grant is made once per callback, not once per purchase: two verified
                    // purchases in one list still give a single updateGemsCount call.
                    if (verifiedPurchases.isNotEmpty()) {
                        gemsRepository.updateGemsCount(GemsBank(350))
                    }
                    purchaseListener?.onComplete()
                }
            }
            // Code 7 is the library's item-already-owned code; re-querying owned purchases lets
            // them be consumed so the item can be bought again.
            7 -> {
                log(TAG, debugMessage, Log.DEBUG)
                CoroutineScope(Dispatchers.IO).launch {
                    queryPurchasesAsync()
                }
            }
            -1 -> {
                // Code -1 is the library's service-disconnected code, so this attempts a
                // reconnect.
                connectToPlayBillingService()
            }
            else -> {
                logDebug(TAG, debugMessage)
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            // Fetching products and then owned purchases inside one coroutine keeps them in order,
            // and it only happens after a successful connection.
            0 -> {
                log(TAG, "onBillingSetupFinished successfully", Log.DEBUG)
                CoroutineScope(Dispatchers.IO).launch {
                    querySkuDetailsAsync(
                        "inapp",
                        SkuIds.inappSkus
                    )
                    queryPurchasesAsync()
                }
            }
            // Code 3 is the library's billing-unavailable code; it is only logged, and no retry
            // follows.
            3 -> {
                log(TAG, debugMessage, Log.DEBUG)
            }
            else -> {
                log(
                    TAG, "Error while billing client setup. Message : $debugMessage " +
                            "\nResponse Code: $responseCode",
                    2
                )
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        log(TAG, "onBillingServiceDisconnected", Log.DEBUG)
        // Starts a new connection only if the client reports it is not ready.
        connectToPlayBillingService()
    }

    /**
     * Assigned only by initializeBillingClient; every billing method here depends on that having
     * run.
     */
    private lateinit var playStoreBillingClient: BillingClient

    private fun initializeBillingClient() {
        // Each call builds a fresh client and replaces the reference. enablePendingPurchases
        // allows pending purchases to be delivered, though processPurchases only logs them.
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * The DAO query runs once, on first access, and the same LiveData instance is returned after
     * that.
     */
    val skuDetailsLiveData: LiveData<List<AugmentedSkuDetails>> by lazy {
        skuDetailsDao.getInAppSkuDetails()
    }

    private suspend fun querySkuDetailsAsync(
        @BillingClient.SkuType skuType: String,
        skuList: List<String>
    ) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(skuType)
            .build()
        log(TAG, "querySkuDetailsAsync for $skuType", Log.DEBUG)
        // The result arrives in the callback, so this function returns before any SKU details are
        // stored.
        playStoreBillingClient.querySkuDetailsAsync(params) {
                billingResult,
                skuDetailsList ->
            onSkuDetailsResponse(skuType, billingResult, skuDetailsList)
        }
    }

    suspend fun queryPurchasesAsync() {
        log(TAG, "queryPurchasesAsync called", Log.DEBUG)

        val purchasesList = HashSet<Purchase>()
        // The suspending extension waits for the query result, so the rest of this function runs
        // after the result is available.
        val purchasesResult = playStoreBillingClient.queryPurchasesAsync(
            "inapp"
        )
        val billingResult = purchasesResult.billingResult

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            0 -> {
                log(
                    TAG,
                    "queryPurchasesAsync INAPP results: ${purchasesResult.purchasesList.size}",
                    Log.DEBUG
                )

                purchasesResult.purchasesList.apply {
                    if (isNotEmpty()) {
                        purchasesList.addAll(this)
                    }
                }
            }
            else -> {
                // Returns on failure, so no purchases are processed or consumed in that case.
                logDebug(TAG, "Problem getting purchases: $debugMessage")
                return
            }
        }
        // An empty result still reaches processPurchases, which then consumes nothing.
        processPurchases(purchasesList)
    }

    /**
     * Only purchases in the PURCHASED state that have a valid signature are passed on for
     * consumption; pending ones are only logged.
     */
    private suspend fun processPurchases(purchasesSet: Set<Purchase>) {
        // Sized to the input set, the largest number of purchases that could be valid.
        var validPurchases: MutableList<Purchase> = ArrayList(purchasesSet.size)
        log(TAG, "processPurchases called", Log.DEBUG)
        log(TAG, "processPurchases newBatch content $purchasesSet", Log.DEBUG)
        purchasesSet.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (isPurchaseSignatureValid(purchase)) {
                        validPurchases.add(purchase)
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    log(
                        TAG,
                        "Received a pending purchase of SKU: ${purchase.skus}",
                        Log.DEBUG
                    )
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    // do nothing
                }
            }
        }

        handleConsumablePurchasesAsync(validPurchases)
    }

    /**
     * Checks the purchase's original JSON against its signature, using the public key supplied by
     * PurchaseSignatureVerifier.
     */
    private fun isPurchaseSignatureValid(purchase: Purchase): Boolean {
        val key = PurchaseSignatureVerifier.getPublicKey()
        return PurchaseSignatureVerifier
            .verify(key, purchase.originalJson, purchase.signature)
    }

    /**
     * Treats every purchase it receives as consumable; consuming it lets the same product be
     * bought again.
     */
    private suspend fun handleConsumablePurchasesAsync(purchases: List<Purchase>) {
        log(TAG, "handleConsumablePurchasesAsync called", Log.DEBUG)
        purchases.forEach { purchase ->
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

            // Consumed through the callback API and then once more through the suspending API
            playStoreBillingClient.consumeAsync(consumeParams, this@BillingRepository::onConsumeResponse)
            // The suspending variant makes the loop wait for this consumption before it moves to
            // the next purchase.
            playStoreBillingClient.consumePurchase(consumeParams)
        }
    }

    /**
     * Receives the callback result of consumeAsync; it only logs and changes no state.
     */
    private fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (response == 0) {
            log(TAG, "Purchased item consumed for token : $purchaseToken", Log.DEBUG)
        } else {
            log(
                TAG,
                "Error in Consume purchase token : $purchaseToken \nMsg : $debugMessage",
                1
            )
        }
    }

    private fun onSkuDetailsResponse(
        @BillingClient.SkuType
        skuType: String,
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (response) {
            0 -> {
                // An OK response with no details stores nothing, and any rows already held by the
                // DAO stay as they are.
                if (skuDetailsList.isNullOrEmpty()) {
                    log(
                        TAG,
                        "onSkuDetailsResponse: " +
                                "Found null or empty SkuDetails. " +
                                "Check to see if the SKUs you requested are correctly published " +
                                "in the Google Play Console.",
                        2
                    )
                } else {
                    logDebug(
                        TAG,
                        "querySkuDetailsAsync for '$skuType' list size ${skuDetailsList.size}"
                    )

                    // Each item is inserted in its own IO coroutine, so the order of the inserts
                    // is not fixed, and the work stays off the billing callback thread.
                    skuDetailsList.forEach { skuDetails ->
                        CoroutineScope(Dispatchers.IO).launch {
                            skuDetailsDao.insertSkuDetails(skuDetails)
                            logDebug(TAG, "SkuDetails $skuDetails")

                        }
                    }
                }

            }
            else -> {
                log(TAG, debugMessage, 2)
            }
        }

    }

    companion object {
        private const val TAG = "BillingRepository"
    }

}
