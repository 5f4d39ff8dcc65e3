/*
 * Checks the coin store and the home screen's ad card under Robolectric, with purchases going
 * through the billing stub, where a tapped pack opens a flow that only PurchaseScreen.pay
 * completes. openStore moves to the store tab and waits for the six packs, and tapPack taps a
 * bound row. The checks read the count from PrefsUtil, the store's coin view and the achievements
 * manager. Every test starts with no coins, which each count assertion relies on.
 */
package com.brirorix.crosswords.view.fragments.store

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PurchaseScreen
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.waitUntil
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.billing.BillingConstants
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.purchases.PurchasesAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CoinsStoreTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun openStore(): Pair<MainActivity, StoreFragment> {
        val activity = launch()
        activity.click(R.id.action_store)
        val store = activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as StoreFragment
        // The adapter fills only when the stub's posted product answer has run, and six is the
        // number of coin packs expected.
        waitUntil("the coin packs") { packs(store).adapter?.itemCount == 6 }
        return activity to store
    }

    private fun packs(store: StoreFragment) = store.requireView().findViewById<RecyclerView>(R.id.coins_recycler_view)

    private fun tapPack(store: StoreFragment, position: Int) {
        // The store drops a tap within 2 s of the last one, and the test's clock starts near 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The holder must already be bound, which openStore's wait on the item count ensures.
        packs(store).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun storeShowsTheCoinPacksInTheirOrder() {
        val adapter = packs(openStore().second).adapter as PurchasesAdapter
        // Position 0 through 5 must give the product ids in exactly the order of
        // BillingConstants.COINS_SKUS.
        assertEquals(BillingConstants.COINS_SKUS, (0 until 6).map { adapter.getInAppDetails(it).productId })
    }

    @Test
    fun paidPurchaseAddsThePackTimesItsQuantityOnce() {
        val (activity, store) = openStore()
        tapPack(store, 1)
        // Two units of pack 1 give 600 coins, so one unit is worth 300, and BUY_COINS progress
        // counts the quantity, 2.
        PurchaseScreen.pay(quantity = 2)
        // The stub posts the purchase update to the main looper, so that looper is run before
        // reading the count.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertEquals(600, PrefsUtil.getCoinsCount(context))
        assertEquals("600", store.coinsView.text.toString())
        assertEquals(2, activity.achievementsManager.getProgress(context, AchievementTypeEnum.BUY_COINS))
        // The home screen's coin packs observe the same purchases, and must not add them again.
        activity.click(R.id.action_play)
        assertEquals(600, PrefsUtil.getCoinsCount(context))
    }

    @Test
    fun tapWithoutPaymentAddsNothing() {
        tapPack(openStore().second, 1)
        // Without pay the flow stays pending, so the count stays at 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(0, PrefsUtil.getCoinsCount(context))
    }

    @Test
    fun watchingAnAdOnTheHomeScreenPaysItsCoins() {
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.watch_ad_for_coins_card).visibility)
        activity.click(R.id.watch_ad_for_coins_btn)
        // The click pays at once, so from zero the count is exactly one reward.
        assertEquals(WatchAdForCoinsCard.COINS, PrefsUtil.getCoinsCount(context))
        assertEquals("${WatchAdForCoinsCard.COINS}", activity.findViewById<TextView>(R.id.coins_count_tv).text.toString())
    }
}
