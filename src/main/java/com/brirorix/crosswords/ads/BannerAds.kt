/*
 * Adds a banner ad view to a given container, or removes it, depending on whether the user is pro.
 */
package com.brirorix.crosswords.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The banners at the bottom of the app and inside the home screen, never for a pro user.
 */
object BannerAds {

    /** Puts a banner of [adUnitId] in [container] unless one is there, or takes it away for a pro user. */
    fun show(container: FrameLayout, adUnitId: String, isProUser: Boolean) {
        if (isProUser) {
            container.removeAllViews()
        } else if (container.childCount == 0) {
            val adView = AdView(container.context)
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = adUnitId
            container.addView(adView)
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
