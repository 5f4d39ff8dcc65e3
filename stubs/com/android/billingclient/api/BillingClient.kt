/*
 * Stand-in for Google Play Billing's client (a billing service, not served here). It sells the
 * products of the JSON file that `crosswords.billing.products` names (default
 * `stubs/data/products.json`). Nobody pays: a launched purchase flow stays open until a test calls
 * PurchaseScreen.pay(). What the user owns is kept for the running Application only, so each
 * Robolectric test starts with nothing bought. Answers come on the main thread.
 */
package com.android.billingclient.api

import android.app.Activity
import android.app.ActivityThread
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.io.File
import java.util.UUID

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val ERROR = 6
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Does nothing here, where no purchase is ever pending; in the real library this call
         * enables pending purchases.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!)
    }

    /**
     * Always reports OK here and never calls onBillingServiceDisconnected, while the real client
     * can fail to connect or lose the service.
     */
    fun startConnection(listener: BillingClientStateListener) =
        answer { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val products = store().products.filter { product ->
            params.productList.any { it.productId == product.productId && it.productType == product.productType }
        }
        answer { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), products) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = store().owned.filter { it.productType == params.productType }
        answer { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    /** Opens the store's purchase screen for the one product of [params]. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val product = params.productDetailsParamsList.singleOrNull()?.productDetails
            ?: return BillingResult(BillingResponseCode.ERROR)
        store().pending = this to product
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val consumed = store().owned.removeIf { it.purchaseToken == params.purchaseToken }
        answer { listener.onConsumeResponse(BillingResult(code(consumed)), params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = store().owned.find { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        answer { listener.onAcknowledgePurchaseResponse(BillingResult(code(purchase != null))) }
    }

    internal fun purchased(purchase: Purchase) =
        answer { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }

    private fun code(found: Boolean) = if (found) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED

    private fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/**
 * The store's purchase screen that launchBillingFlow opens. Nobody is at it: only a test's call
 * pays, for the flow launched last in the running Application.
 */
object PurchaseScreen {

    /** Pays [quantity] times the open flow's product, which the user then owns, and closes the flow. */
    fun pay(quantity: Int = 1) {
        val (client, product) = store().pending ?: error("No purchase flow is open")
        store().pending = null
        val purchase = Purchase(listOf(product.productId), product.productType, quantity, UUID.randomUUID().toString())
        store().owned += purchase
        client.purchased(purchase)
    }
}

/** What the store holds for one Application: the products, what is owned, the open flow. */
private class Store {
    val products: List<ProductDetails> = File(System.getProperty("crosswords.billing.products", "stubs/data/products.json"))
        .takeIf { it.exists() }
        ?.let { Gson().fromJson(it.readText(), Array<ProductDetails>::class.java).toList() }
        .orEmpty()
    val owned = mutableListOf<Purchase>()
    var pending: Pair<BillingClient, ProductDetails>? = null
}

private var store: Store? = null
private var owner: Any? = null

@Synchronized
private fun store(): Store {
    val application = ActivityThread.currentApplication()
    if (application !== owner || store == null) {
        owner = application
        store = Store()
    }
    return store!!
}
