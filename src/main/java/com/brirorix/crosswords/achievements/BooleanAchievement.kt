/*
 * Maps one progress value and one boolean onto the Stars scale. Any positive progress means
 * THREE_STARS, and the claimed flag reads back as THREE_STARS or NONE. As a result,
 * Achievement.claim pays coinsReward once and then finds nothing left to claim.
 */
package com.brirorix.crosswords.achievements

import android.content.Context
import com.brirorix.crosswords.prefs.PrefsUtil

/**
 * A single-time achievement: reached once its progress is set, its one reward taking all three
 * stars. Its claim is stored as a flag.
 */
class BooleanAchievement(
    context: Context,
    type: AchievementTypeEnum,
    titleResId: Int,
    descriptionResId: Int,
    private val coinsReward: Int,
    override val logoResId: Int? = null,
    override val logoResColor: Int? = null,
) : Achievement(context, type, titleResId, descriptionResId) {

    override val starsCount: Stars
        get() = if (progress > 0) Stars.THREE_STARS else Stars.NONE

    override var lastStarsRewardTaken: Stars
        get() = if (PrefsUtil.getBoolPref(context, lastRewardKey, false)) Stars.THREE_STARS else Stars.NONE
        set(value) = PrefsUtil.setBoolPref(context, lastRewardKey, value != Stars.NONE)

    override fun getMaxProgress(stars: Stars) = 1

    override fun getDescription(stars: Stars): String = context.getString(descriptionResId)

    override fun getCoinsReward(stars: Stars) = coinsReward
}
