/*
 * Stand-in for the Google Mobile Ads SDK's banner: a grey box of the banner's size, labelled as an
 * ad, that loads at once.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {

    var adUnitId = ""
    private var adSize = AdSize.BANNER

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    /**
     * Draws a grey placeholder at once and ignores the request, whereas the SDK fetches a real ad
     * asynchronously.
     */
    fun loadAd(adRequest: AdRequest) {
        setBackgroundColor(Color.LTGRAY)
        minimumHeight = (adSize.height * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply { text = "إعلان"; setTextColor(Color.DKGRAY) }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
