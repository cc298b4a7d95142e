/*
 * Wraps the billing client's in-app purchase and SKU detail queries as suspending functions.
 * Purchases are queried on the IO dispatcher, and SKU details are bridged from a callback into a
 * coroutine. Both return an empty list instead of null.
 */
package com.pi.rawfood.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BillingClient.getPurchases(): List<Purchase> {
    return withContext(Dispatchers.IO) {
        queryPurchases(BillingClient.SkuType.INAPP)
    }.purchasesList ?: listOf()
}

suspend fun BillingClient.getSkuDetails(skusList: List<String>): List<SkuDetails> {
    val params = SkuDetailsParams.newBuilder().run {
        setSkusList(skusList)
        setType(BillingClient.SkuType.INAPP)
        build()
    }

    return withContext(Dispatchers.IO) {
        querySkuDetails(params)
    } ?: listOf()
}

/**
 * The billing result code is ignored, so only the list reaches the caller, which may be null.
 */
private suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): List<SkuDetails>? =
    suspendCoroutine { cont ->
        querySkuDetailsAsync(params) { _, list -> cont.resume(list) }
    }
