package com.brirorix.crosswords.view.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.achievements.Stars
import com.brirorix.crosswords.prefs.PrefsUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementsFragmentTest {

    @Test
    fun claimsTheFirstStarOfSolvedCluesOnTheTab() {
        val activity = launch()
        val manager = activity.achievementsManager
        val index = manager.getAchievements(activity).indexOfFirst { it.type == AchievementTypeEnum.DEFINITIONS_SOLVED }
        repeat(manager.getAchievements(activity)[index].getMaxProgress(Stars.NONE)) { manager.definitionSolved(activity) }

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_achievements
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.achievements_list)
        list.scrollToPosition(index)
        idle()
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        row.findViewById<View>(R.id.claim_btn).performClick()
        idle()

        assertEquals(50, PrefsUtil.getCoinsCount(activity))
        assertEquals("50", activity.findViewById<TextView>(R.id.coins_count_tv).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.claim_btn).visibility)
    }
}
