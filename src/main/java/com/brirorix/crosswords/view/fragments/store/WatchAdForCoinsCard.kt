/*
 * Binds the watch-an-ad card to the rewarded ad that MainActivity holds, acting as the activity's
 * ad listener. start registers the card, sets its visibility from whether an ad is already loaded
 * and requests a load. The activity then calls loaded, closed and reward. stop clears the
 * listener, so the owning screen must call start and stop in step with its resume and pause.
 */
package com.brirorix.crosswords.view.fragments.store

import android.view.View
import android.widget.TextView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.ads.RewardForWatchingListener
import com.brirorix.crosswords.view.activities.MainActivity

/**
 * The "watch an ad for coins" card of the home and store screens, found in [root] by its ids. It
 * shows while the activity's rewarded ad is loaded, and an ad watched to the end adds [COINS].
 */
class WatchAdForCoinsCard(private val activity: MainActivity, root: View) : RewardForWatchingListener {

    private val card = root.findViewById<View>(R.id.watch_ad_for_coins_card)

    init {
        root.findViewById<TextView>(R.id.watch_ad_coins_count_tv).text =
            activity.getString(R.string.watch_ad_for_coins_count_text, COINS)
        root.findViewById<View>(R.id.watch_ad_for_coins_btn).setOnClickListener {
            // Another screen may have taken the provider's one listener since start().
            activity.setListener(this)
            activity.showAd()
        }
    }

    /** Listens to the ad while the screen is resumed. */
    fun start() {
        activity.setListener(this)
        // The card stays hidden until an ad is ready, e.g. on a first start before any load has
        // finished.
        if (activity.isAdLoaded()) loaded() else closed()
        activity.loadRewardedVideoAd()
    }

    fun stop() = activity.clearListener()

    override fun reward() = activity.addCoins(COINS)

    override fun loaded() {
        card.visibility = View.VISIBLE
    }

    override fun closed() {
        card.visibility = View.GONE
    }

    companion object {
        const val COINS = 20
    }
}
