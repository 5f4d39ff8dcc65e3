/*
 * Robolectric test of the daily tasks dialog. It solves one standard game, goes home, and checks
 * the FINISH_3_GAMES row's progress, its claim and its check mark, reading the coins from
 * preferences after each tap.
 */
package com.brirorix.crosswords.view.dialogs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.solve
import com.brirorix.crosswords.model.tasks.DailyTask
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.dialogs.gamefinished.StandardGameFinishedDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyTasksDialogTest {

    @After
    fun leave() = Screens.closeAll()

    @Test
    fun claimsFinishingThreeGamesOnlyOnceItIsDone() {
        val activity = launch()
        // The device keyboard is off so that solve() types on the game's own keys.
        PrefsUtil.setBoolPref(activity, activity.getString(R.string.is_device_keyboard_on), false)
        activity.click(R.id.standard_card)
        val game = activity.loadedGame()
        game.solve()
        // The finished dialog sits in the game fragment's child manager under the tag dialog; its
        // home button returns to the home screen.
        game.childFragmentManager.find<StandardGameFinishedDialog>("dialog")!!.requireView()
            .findViewById<View>(R.id.dialog_home_button).performClick()
        idle()

        activity.click(R.id.daily_tasks_btn)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)!!
        val list = main.childFragmentManager.find<DailyTasksDialog>("daily_tasks_dialog")!!.requireView()
            .findViewById<RecyclerView>(R.id.daily_tasks_recycler_view)
        // The task's adapter position equals its enum ordinal.
        fun row() = list.findViewHolderForAdapterPosition(DailyTask.FINISH_3_GAMES.ordinal)!!.itemView
        fun claim(): Int {
            row().performClick()
            idle()
            return PrefsUtil.getCoinsCount(activity)
        }
        assertEquals("1/3", row().findViewById<TextView>(R.id.progress_tv).text.toString())
        // At 1/3 a tap claims nothing; the 30 coins are the game's reward.
        assertEquals(30, claim())

        // Adding 2 for today's date completes the task at 3/3.
        activity.getOrFetchDailyTime { DailyTask.FINISH_3_GAMES.updateProgress(activity, it.curDate, 2) }
        // The first claim adds 100 coins, and the second adds none.
        assertEquals(listOf(130, 130), listOf(claim(), claim()))
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.check_iv).visibility)
    }
}
