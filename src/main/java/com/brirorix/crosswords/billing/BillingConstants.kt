package com.brirorix.crosswords.billing

/**
 * The store's product ids.
 */
object BillingConstants {

    /** The coin packs, in the order the store shows them. */
    val COINS_SKUS = listOf(
        "buy_100_coins",
        "buy_300_coins",
        "buy_1000_coins",
        "buy_3000_coins",
        "buy_10000_coins",
        "buy_30000_coins"
    )

    /** The premium subscriptions, in the order the subscribe dialog shows them. */
    val SUBSCRIPTION_SKUS = listOf("premium_monthly", "premium_yearly")
}
