/*
 * Wraps a BillingClient that connects at construction. Once setup succeeds, it fetches the coin
 * and subscription products and checks existing purchases, and every purchase, old or new, runs
 * through handlePurchases. Coin purchases are consumed and then announced through a LiveData that
 * hands each value to a single observer. Subscriptions are acknowledged if needed and set
 * isProUser to true. Billing callbacks move to the main thread through a Handler wherever a value
 * is set directly or the achievements are touched.
 */
package com.brirorix.crosswords.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.achievements.AchievementsManager

/**
 * The app's side of Google Play Billing: the products of BillingConstants with their prices, the
 * purchase flow, coin packs consumed once paid, and whether a premium subscription is active.
 */
class BillingDataSource(private val context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val _productDetailsList = MutableLiveData<List<ProductDetails>>()
    /** The coin packs and the subscriptions, once the store has given them. */
    val productDetailsList: LiveData<List<ProductDetails>> get() = _productDetailsList

    /**
     * Starts false; this class only ever posts true, once a subscription is acknowledged.
     */
    private val _isProUser = MutableLiveData(false)
    val isProUser: LiveData<Boolean> get() = _isProUser

    private val consumedPurchases = ConsumedPurchases()
    /**
     * Used to move billing callbacks onto the main thread, where setValue must run.
     */
    private val main = Handler(Looper.getMainLooper())

    init {
        billingClient.startConnection(this)
    }

    /**
     * The product ids and quantity of each consumed coin purchase, given to one observer only, and
     * kept for the next one when none observes.
     */
    fun observeConsumedPurchases(): LiveData<Pair<List<String>, Int>> = consumedPurchases

    fun launchBillingFlow(activity: Activity?, productId: String) {
        // An unknown id, or a call made before the product list arrives, returns without
        // launching.
        val productDetails = _productDetailsList.value?.find { it.productId == productId } ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // Coin packs have no subscription offers, so only subscriptions get an offer token, taken
        // from their first offer.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        // A null activity also returns here, after the params are built but before the flow
        // starts.
        billingClient.launchBillingFlow(
            activity ?: return,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // After a failed setup nothing is queried: the product list stays unset and isProUser
        // stays false until the next connection.
        if (billingResult.responseCode != BillingResponseCode.OK) return
        // The subscription query starts inside the coin query's callback, so both results are
        // posted together as one list, with the coins first.
        queryProducts(ProductType.INAPP, BillingConstants.COINS_SKUS) { coins ->
            queryProducts(ProductType.SUBS, BillingConstants.SUBSCRIPTION_SKUS) { subscriptions ->
                _productDetailsList.postValue(coins + subscriptions)
            }
        }
        // Purchases paid while the app was away: packs not consumed yet, a running subscription.
        for (productType in listOf(ProductType.INAPP, ProductType.SUBS)) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build()
            ) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) handlePurchases(purchases)
            }
        }
    }

    /** Not retried: the next start of the app connects again. */
    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cancelled or failed flows, and a null list, are ignored.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        }
    }

    private fun queryProducts(productType: String, productIds: List<String>, onResult: (List<ProductDetails>) -> Unit) {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { _, productDetailsList -> onResult(productDetailsList) }
    }

    /**
     * Consumes the paid coin packs, so they can be bought again, and makes the user pro for a
     * paid subscription once it is acknowledged.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending and unspecified purchases are skipped.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // A purchase that holds any coin id counts as a coin purchase; every other purchase is
            // treated as a subscription.
            if (purchase.products.any { it in BillingConstants.COINS_SKUS }) {
                billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { result, _ ->
                    // One setValue a purchase: postValue would keep only the last of several.
                    if (result.responseCode == BillingResponseCode.OK) main.post {
                        // The observer gets the product ids and the quantity, so three
                        // buy_100_coins bought at once arrive as (["buy_100_coins"], 3).
                        consumedPurchases.value = Pair(purchase.products, purchase.quantity)
                    }
                }
            } else if (purchase.isAcknowledged) {
                // An already acknowledged purchase, such as one found by queryPurchasesAsync at a
                // later start, makes the user pro without granting the achievement.
                _isProUser.postValue(true)
            } else {
                // A purchase not yet acknowledged is acknowledged first, and the user becomes pro
                // only if that succeeds.
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { result ->
                    if (result.responseCode == BillingResponseCode.OK) {
                        _isProUser.postValue(true)
                        // A subscription bought now: its free trial has started.
                        main.post { AchievementsManager().achieved(context, AchievementTypeEnum.START_TRIAL) }
                    }
                }
            }
        }
    }

    /**
     * A value is handed to the first observer that sees it and to no later one, so coins are
     * added once however many screens observe or come back.
     */
    private class ConsumedPurchases : MutableLiveData<Pair<List<String>, Int>>() {
        /**
         * A single flag shared by every observer, which is what lets a value reach only one of
         * them.
         */
        private var isPending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in Pair<List<String>, Int>>) {
            // Each observer is wrapped. The wrapper passes a value on only while it is still
            // pending, and clears the flag first, so a second active observer sees the change but
            // drops it.
            super.observe(owner) {
                if (isPending) {
                    isPending = false
                    observer.onChanged(it)
                }
            }
        }

        override fun setValue(value: Pair<List<String>, Int>?) {
            // Set before super.setValue, which dispatches synchronously to the active observers,
            // so the first of them finds the flag up. With no active observer the flag stays up,
            // and the next observer to become active receives the value.
            isPending = true
            super.setValue(value)
        }
    }
}
