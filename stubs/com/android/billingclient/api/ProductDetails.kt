/*
 * Stand-in for Google Play Billing's product details and purchases (a billing service, not served
 * here), as BillingClient's stand-in reads them from its products file: a one-time product has one
 * price; a subscription has one offer, a free trial phase when `trialPeriod` is set, then its
 * recurring price.
 */
package com.android.billingclient.api

class ProductDetails private constructor(
    val productId: String,
    val productType: String,
    val name: String,
    val title: String,
    private val price: String,
    private val priceMicros: Long,
    private val period: String?,
    private val trialPeriod: String?
) {
    val oneTimePurchaseOfferDetails
        get() = if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails(price) else null

    val subscriptionOfferDetails
        get() = if (productType != BillingClient.ProductType.SUBS) null else listOf(
            SubscriptionOfferDetails(productId, PricingPhases(listOfNotNull(
                trialPeriod?.let { PricingPhase("Free", 0, it) },
                PricingPhase(price, priceMicros, period!!)
            )))
        )

    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String)

    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)
}

class Purchase internal constructor(
    val products: List<String>,
    internal val productType: String,
    val quantity: Int,
    val purchaseToken: String
) {
    /**
     * Always PURCHASED here; a real purchase can also be PENDING or UNSPECIFIED_STATE.
     */
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}

/**
 * Carries only the code here; the real result also has a debug message.
 */
class BillingResult internal constructor(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
