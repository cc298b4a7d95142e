// Stand-in for the Play Billing library's Purchase, SkuDetails and the request parameters (3.x API).
// Plain fields only, so a Purchase round-trips through Gson.
package com.android.billingclient.api

/**
 * Built from plain fields in this stub, unlike the library's Purchase, which is built from the
 * purchase JSON and signature; the library's PurchaseState also has UNSPECIFIED_STATE.
 */
data class Purchase(
    val sku: String,
    val purchaseToken: String,
    val purchaseState: Int = PurchaseState.PURCHASED,
    val isAcknowledged: Boolean = false
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}

/** Read from billing-products.json. */
data class SkuDetails(val sku: String, val price: String)

class SkuDetailsParams private constructor(val skusList: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skusList = listOf<String>()
        private var type = ""

        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skusList, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private lateinit var skuDetails: SkuDetails

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
