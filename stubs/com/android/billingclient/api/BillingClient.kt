// Stand-in for the Play Billing library (3.x API): a store that answers unpaid. It offers the
// products in billing-products.json and owns only the purchases a test puts in ownedPurchases.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private lateinit var listener: PurchasesUpdatedListener

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    /** The setup always succeeds; the listener hears it on the main thread. */
    fun startConnection(listener: BillingClientStateListener) {
        onMain { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = products.filter { params.type == SkuType.INAPP && it.sku in params.skusList }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), found)
    }

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(
        BillingResult(BillingResponseCode.OK),
        if (skuType == SkuType.INAPP) ownedPurchases.toList() else emptyList()
    )

    /** Nothing is paid: the purchases listener hears USER_CANCELED. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        onMain { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No payment in the stand-in store"), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        /** Purchases the store owns. Written only by tests; the app's code never adds to it. */
        val ownedPurchases: MutableList<Purchase> = CopyOnWriteArrayList()

        private val products: List<SkuDetails> by lazy {
            BillingClient::class.java.getResourceAsStream("billing-products.json")!!.reader().use {
                Gson().fromJson(it, Array<SkuDetails>::class.java).toList()
            }
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        private fun onMain(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post(action)
        }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

/** Acknowledging always succeeds and marks the owned purchase with that token acknowledged. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    BillingClient.ownedPurchases.replaceAll {
        if (it.purchaseToken == params.purchaseToken) it.copy(isAcknowledged = true) else it
    }
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
