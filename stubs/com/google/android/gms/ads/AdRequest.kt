/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): its ads load at once
 * and close at once, and a rewarded ad always grants its reward.
 */
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
