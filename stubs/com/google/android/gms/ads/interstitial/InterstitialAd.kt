/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad: it loads at once, on the main thread,
 * and closes as soon as it is shown.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class InterstitialAd private constructor() {

    /**
     * Shows nothing, whereas the SDK displays a full-screen ad until it is dismissed.
     */
    fun show(activity: Activity) {}

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, onAdLoaded: (InterstitialAd) -> Unit) {
            Handler(Looper.getMainLooper()).post { onAdLoaded(InterstitialAd()) }
        }
    }
}
