/*
 * Declares how a screen loads, checks and shows the hosting activity's rewarded ad and attaches
 * its listener.
 */
package com.brirorix.crosswords.ads

/**
 * The rewarded ad that screens offer for a hint or for more coins. Implemented by the hosting
 * activity; one listener at a time.
 */
interface RewardForWatchingProvider {
    fun isAdLoaded(): Boolean
    fun loadRewardedVideoAd()
    fun showAd()
    fun setListener(listener: RewardForWatchingListener)
    fun clearListener()
}
