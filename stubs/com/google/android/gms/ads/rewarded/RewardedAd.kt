/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ad: it loads at once, on the main thread, and
 * when shown it grants its reward and closes.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class RewardedAd private constructor() {

    /**
     * Rewards and dismisses at once without showing anything, whereas the SDK rewards only an ad
     * that was watched.
     */
    fun show(activity: Activity, onUserEarnedReward: () -> Unit, onAdDismissed: () -> Unit) {
        onUserEarnedReward()
        onAdDismissed()
    }

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, onAdLoaded: (RewardedAd) -> Unit) {
            Handler(Looper.getMainLooper()).post { onAdLoaded(RewardedAd()) }
        }
    }
}
