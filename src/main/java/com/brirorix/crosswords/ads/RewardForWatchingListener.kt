/*
 * Callbacks a screen registers with RewardForWatchingProvider to follow its rewarded ad.
 */
package com.brirorix.crosswords.ads

/**
 * Told what happens to the rewarded ad of a RewardForWatchingProvider.
 */
interface RewardForWatchingListener {
    /**
     * The ad was watched to the end.
     */
    fun reward()
    fun loaded()
    fun closed()
}
