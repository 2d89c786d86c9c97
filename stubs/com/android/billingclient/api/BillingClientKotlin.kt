// Stand-in for billing-ktx (no 4.x release is served; the real billing 4.0.0 client is used):
// see README. The suspending forms of consumeAsync and queryPurchasesAsync that BillingRepository calls.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { continuation ->
        consumeAsync(params) { result, token -> continuation.resume(ConsumeResult(result, token)) }
    }

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchasesAsync(skuType) { result, purchases -> continuation.resume(PurchasesResult(result, purchases)) }
    }
