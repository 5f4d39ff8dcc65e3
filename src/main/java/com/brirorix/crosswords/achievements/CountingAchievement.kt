/*
 * Derives tiers from three rising targets: starsCount is the number of targets the progress has
 * met, and the claimed tier is stored as the int ordinal of its Stars. The per-tier getters index
 * the targets and the fixed rewards of 50, 100 and 200 by the last claimed ordinal.
 */
package com.brirorix.crosswords.achievements

import android.content.Context
import com.brirorix.crosswords.prefs.PrefsUtil

/**
 * An achievement of three tiers, each reached when the progress gets to its target; its
 * description takes the target. The last claimed tier is stored as the ordinal of its [Stars].
 */
class CountingAchievement(
    context: Context,
    type: AchievementTypeEnum,
    titleResId: Int,
    descriptionResId: Int,
    private vararg val targets: Int,
) : Achievement(context, type, titleResId, descriptionResId) {

    override val starsCount: Stars
        get() = Stars.entries[targets.count { progress >= it }]

    override var lastStarsRewardTaken: Stars
        get() = Stars.entries[PrefsUtil.getIntPref(context, lastRewardKey, 0)]
        set(value) = PrefsUtil.setIntPref(context, lastRewardKey, value.ordinal)

    // Past the third star the last tier is shown.
    override fun getMaxProgress(stars: Stars) = targets[stars.ordinal.coerceAtMost(2)]

    override fun getDescription(stars: Stars): String = context.getString(descriptionResId, getMaxProgress(stars))

    override fun getCoinsReward(stars: Stars) = REWARDS[stars.ordinal.coerceAtMost(2)]

    companion object {
        private val REWARDS = intArrayOf(50, 100, 200)
    }
}
