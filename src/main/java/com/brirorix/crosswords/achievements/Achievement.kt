/*
 * Gives every achievement the shared reads of its title and progress, and the claim step. The
 * subclasses decide from the progress which tier is reached, how the last claimed tier is stored
 * and what each tier pays.
 */
package com.brirorix.crosswords.achievements

import android.content.Context
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.prefs.PrefsUtil

/**
 * An achievement as the achievements list shows it. Its progress is counted under
 * "${type}_progress" and its last claimed tier is kept under "${type}_last_reward".
 * The methods taking [Stars] are given the last claimed tier and answer for the next one.
 */
abstract class Achievement(
    protected val context: Context,
    val type: AchievementTypeEnum,
    titleResId: Int,
    protected val descriptionResId: Int,
) {
    /**
     * Read once at construction, whereas progress is read from the preferences on every access.
     */
    val title: String = context.getString(titleResId)

    val progress: Int
        get() = PrefsUtil.getIntPref(context, "${type}_progress", 0)

    protected val lastRewardKey = "${type}_last_reward"

    /**
     * The tier the progress has reached.
     */
    abstract val starsCount: Stars

    abstract var lastStarsRewardTaken: Stars

    open val logoResId: Int? = null

    open val logoResColor: Int? = null

    abstract fun getDescription(stars: Stars): String

    abstract fun getCoinsReward(stars: Stars): Int

    abstract fun getMaxProgress(stars: Stars): Int

    /**
     * Takes the reward of the tier after the last claimed one, if reached: returns its coins, or 0
     * when there is nothing to claim.
     */
    fun claim(): Int {
        // Claims one tier per call. With ONE_STAR last claimed and THREE_STARS reached, this call
        // pays the second tier's coins and records TWO_STARS, and a further call pays the third
        // tier.
        if (lastStarsRewardTaken >= starsCount) return 0
        val coins = getCoinsReward(lastStarsRewardTaken)
        lastStarsRewardTaken = Stars.entries[lastStarsRewardTaken.ordinal + 1]
        BackupManager.updateUserAchievement(context, type)
        return coins
    }
}
