/*
 * Robolectric test of the subscription flow from the home screen. It checks the banner ads before
 * and after buying and the discount shown for the yearly plan. It also checks that a subscriber's
 * solve pays double coins, which the finished dialog's multiply button doubles again.
 */
package com.brirorix.crosswords.view.dialogs.purchases

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PurchaseScreen
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.solve
import com.brirorix.crosswords.Screens.waitUntil
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.dialogs.gamefinished.StandardGameFinishedDialog
import com.brirorix.crosswords.view.recyclerview.adapter.purchases.SubscriptionsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscribeDialogTest {

    @After
    fun leave() = Screens.closeAll()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun subscribingTakesTheAdsAwayAndDoublesGameCoins() {
        // Set before launch so the game uses its in-app keyboard.
        PrefsUtil.setBoolPref(context, context.getString(R.string.is_device_keyboard_on), false)
        val activity = launch()
        // Child count of each ad container: 1 while a banner is placed, 0 once ads are gone.
        fun banners() = listOf(R.id.ad_view_container, R.id.inline_banner_container)
            .map { activity.findViewById<ViewGroup>(it).childCount }
        assertEquals(listOf(1, 1), banners())

        activity.click(R.id.no_ads_btn)
        val home = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)!!
        val dialog = home.childFragmentManager.find<SubscribeDialog>("subscribe_dialog")!!.requireView()
        val list = dialog.findViewById<RecyclerView>(R.id.subscriptions_recycler_view)
        val adapter = list.adapter as SubscriptionsAdapter
        // The yearly plan costs half the monthly one a month.
        val yearly = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }
        assertEquals("-50%", yearly.discountTv.text.toString())
        dialog.findViewById<View>(R.id.purchase_btn).performClick()
        // Completes the purchase that the button started.
        PurchaseScreen.pay()
        // Polls until the activity reports a subscriber.
        waitUntil("the subscription") { activity.isProUser }
        idle()
        assertEquals(listOf(0, 0), banners())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_ads_btn).visibility)
        // Buying also dismisses the subscribe dialog.
        assertNull(home.childFragmentManager.find<SubscribeDialog>("subscribe_dialog"))

        activity.click(R.id.standard_card)
        val game = activity.loadedGame()
        game.solve()
        // A subscriber's solve pays 60 coins, twice the 30 paid in the other tests.
        assertEquals(60, PrefsUtil.getCoinsCount(context))
        val finished = game.childFragmentManager.find<StandardGameFinishedDialog>("dialog")!!.requireView()
        // The dialog shows the doubled reward.
        assertEquals("+60", finished.findViewById<TextView>(R.id.coins_count_tv).text.toString())
        finished.findViewById<View>(R.id.multiply_btn).performClick()
        idle()
        // The multiply button adds another 60, bringing the balance to 120.
        assertEquals(120, PrefsUtil.getCoinsCount(context))
    }
}
