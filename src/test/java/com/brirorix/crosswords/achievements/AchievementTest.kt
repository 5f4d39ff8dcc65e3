/*
 * Robolectric tests of achievements. Progress and claimed tiers are kept in preferences under keys
 * built from the type name, so a manager call and a separately built achievement see the same
 * state.
 */
package com.brirorix.crosswords.achievements

import android.content.Intent
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.prefs.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = AchievementsManager()

    @Test
    fun starsFollowTheTargetsAndEachTierIsClaimedOnce() {
        val hints = CountingAchievement(context, AchievementTypeEnum.USED_HINTS,
            R.string.used_hints_achievement_title, R.string.used_hints_achievement_description, 2, 4, 6)
        // With targets 2, 4 and 6, one use gives no star, two or three give one star, four or five
        // give two, and six give three.
        val stars = (1..6).map { manager.usedHint(context); hints.starsCount }
        assertEquals(listOf(Stars.NONE, Stars.ONE_STAR, Stars.ONE_STAR, Stars.TWO_STARS, Stars.TWO_STARS,
            Stars.THREE_STARS), stars)

        // Tiers are claimed in order for 50, 100 and 200 coins, and a fourth claim gets 0.
        assertEquals(listOf(50, 100, 200, 0), (1..4).map { hints.claim() })
        assertEquals(3, PrefsUtil.getIntPref(context, "USED_HINTS_last_reward", 0))
        assertEquals(6, hints.getMaxProgress(hints.lastStarsRewardTaken))
    }

    @Test
    fun followingAPageFromHomeGivesItsRewardOnce() {
        val activity = launch()
        activity.click(R.id.facebook_btn)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        val facebook = manager.getAchievements(context).first { it.type == AchievementTypeEnum.FACEBOOK }
        // Opening the page alone completes this single-time achievement; its last_reward is a
        // boolean, not a tier count.
        assertEquals(Stars.THREE_STARS, facebook.starsCount)
        assertEquals(listOf(50, 0), (1..2).map { facebook.claim() })
        assertEquals(true, PrefsUtil.getBoolPref(context, "FACEBOOK_last_reward", false))
    }
}
