/*
 * Holds at most one loaded interstitial, starting a load at construction and another each time the
 * held ad is shown.
 */
package com.brirorix.crosswords.ads

import android.content.Context
import com.brirorix.crosswords.R
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Keeps one full-screen ad loaded and shows it between games, never to a pro user.
 */
class InterstitialAdsManager(private val context: Context) {

    private var interstitialAd: InterstitialAd? = null

    init {
        loadAd()
    }

    private fun loadAd() {
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_id), AdRequest.Builder().build()) {
            interstitialAd = it
        }
    }

    fun showAd(activity: MainActivity) {
        if (activity.isProUser) return
        interstitialAd?.let {
            // Cleared before showing so the same ad is never shown twice; until the next load
            // completes, showAd does nothing.
            interstitialAd = null
            it.show(activity)
            loadAd()
        }
    }
}
