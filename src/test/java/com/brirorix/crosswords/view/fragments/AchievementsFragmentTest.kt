/*
 * Tests of the achievements tab. Progress made through the achievements manager shows on the tab's
 * list and can be claimed for coins. A row's star animation does not carry over when the adapter
 * binds the same holder to another achievement. The trial achievement's card leads to a
 * subscription purchase that completes it. Rows are found by looking up an achievement's index in
 * the manager's list and scrolling the RecyclerView there so that its view holder exists, and
 * billing goes through PurchaseScreen, whose pay() completes the purchase.
 */
package com.brirorix.crosswords.view.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PurchaseScreen
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.waitUntil
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.achievements.Stars
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.recyclerview.adapter.AchievementsAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AchievementsFragmentTest {

    @After
    fun leave() = Screens.closeAll()

    /**
     * Index of the first achievement of this type in the manager's list, or -1 if there is none;
     * the tests use it directly as the adapter position.
     */
    private fun MainActivity.index(type: AchievementTypeEnum) =
        achievementsManager.getAchievements(this).indexOfFirst { it.type == type }

    @Test
    fun claimsTheFirstStarOfSolvedCluesOnTheTab() {
        val activity = launch()
        val manager = activity.achievementsManager
        val index = manager.getAchievements(activity).indexOfFirst { it.type == AchievementTypeEnum.DEFINITIONS_SOLVED }
        // Number of solved clues needed for the first star, which is the maximum progress while no
        // star is held.
        val target = manager.getAchievements(activity)[index].getMaxProgress(Stars.NONE)
        repeat(target) { manager.definitionSolved(activity) }

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_achievements
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.achievements_list)
        // Scrolling first makes the RecyclerView lay the row out, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(index)
        idle()
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        // Progress reads as "current/target"; for example, a target of 10 reached by 10 solved
        // clues shows "10/10".
        assertEquals("$target/$target", row.findViewById<TextView>(R.id.progress_tv).text.toString())
        row.findViewById<View>(R.id.claim_btn).performClick()
        idle()

        // The claim adds 50 coins both to the stored count and to the header, and hides the claim
        // button.
        assertEquals(50, PrefsUtil.getCoinsCount(activity))
        assertEquals("50", activity.findViewById<TextView>(R.id.coins_count_tv).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.claim_btn).visibility)
    }

    @Test
    fun aClaimsTurnToGoldIsNotReplayedOnTheNextCardTheRowShows() {
        val activity = launch()
        activity.achievementsManager.achieved(activity, AchievementTypeEnum.FACEBOOK)
        val achievements = activity.achievementsManager.getAchievements(activity)
        val adapter = AchievementsAdapter(achievements, {}, {})
        val facebook = activity.index(AchievementTypeEnum.FACEBOOK)
        // The holder is built straight from the adapter, outside any RecyclerView, and then
        // attached to the window's decor view so that its views are attached and their animations
        // can run.
        val row = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(facebook))
        (activity.window.decorView as ViewGroup).addView(row.itemView)
        fun starsAfterTheirAnimation(): Int {
            // Advances the main looper three seconds so that any star animation ends before the
            // third star's drawable resource is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            return shadowOf(row.thirdStar.drawable).createdFromResId
        }

        achievements[facebook].claim()
        // Binding with the animate-star payload after the claim plays the animation through to a
        // filled third star.
        adapter.onBindViewHolder(row, facebook, mutableListOf(AchievementsAdapter.ANIMATE_STAR_PAYLOAD))
        assertEquals(R.drawable.ic_star, starsAfterTheirAnimation())
        // Rebinding the same holder to another achievement with no payload must end with an
        // outline third star, so the earlier animation must not replay on it.
        adapter.onBindViewHolder(row, activity.index(AchievementTypeEnum.TIKTOK), mutableListOf())
        assertEquals(R.drawable.ic_star_outline, starsAfterTheirAnimation())
    }

    @Test
    fun theTrialCardOpensTheSubscriptionAndABoughtOneMakesItClaimable() {
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_achievements
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.achievements_list)
        val trial = activity.index(AchievementTypeEnum.START_TRIAL)
        list.scrollToPosition(trial)
        idle()
        list.findViewHolderForAdapterPosition(trial)!!.itemView.findViewById<View>(R.id.card).performClick()
        idle()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)!!
        // The subscribe dialog is a child of the tab fragment, shown under the tag
        // "subscribe_dialog".
        tab.childFragmentManager.find<SubscribeDialog>("subscribe_dialog")!!.requireView()
            .findViewById<View>(R.id.purchase_btn).performClick()
        PurchaseScreen.pay()
        // The trial counts as achieved once its progress reaches 1, and it then shows three stars.
        waitUntil("the trial achieved") { activity.achievementsManager.getProgress(activity, AchievementTypeEnum.START_TRIAL) == 1 }
        assertEquals(Stars.THREE_STARS, activity.achievementsManager.getAchievements(activity)[trial].starsCount)
    }
}
