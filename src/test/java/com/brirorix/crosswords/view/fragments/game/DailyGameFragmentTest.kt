/*
 * Tests of the daily puzzle. Before each test, a system property read by the app fixes the day,
 * and the device keyboard is turned off so that the game's own keyboard is used. The tests play
 * the daily from its home card to the finished dialog and back home. They also check how the count
 * of solved dailies and the coin reward behave when the game is finished again, and how the card
 * looks on a day with no puzzle.
 */
package com.brirorix.crosswords.view.fragments.game

import android.view.View
import android.widget.TextView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.solve
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.dialogs.gamefinished.DailyGameFinishedDialog
import com.brirorix.crosswords.view.fragments.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DailyGameFragmentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read goes back to the stored preference instead of a value taken when the
     * test was built.
     */
    private val solvedCount get() = PrefsUtil.getNumOfDailyCrosswordsSolved(context)

    @Before
    fun setUp() {
        // Fixes the day the app treats as today; the home card shows it with slashes in place of
        // dashes.
        System.setProperty("crosswords.daily.date", "16-12-2026")
        PrefsUtil.setBoolPref(context, context.getString(R.string.is_device_keyboard_on), false)
    }

    @After
    fun clearDate() {
        Screens.closeAll()
        System.clearProperty("crosswords.daily.date")
    }

    @Test
    fun playsTheDailyFromTheHomeCard() {
        val activity = launch()
        assertEquals("16/12/2026", activity.findViewById<TextView>(R.id.daily_time_tv).text)
        activity.click(R.id.daily_card)
        val fragment = activity.loadedGame()

        fragment.solve()

        val dialog = fragment.childFragmentManager.find<DailyGameFinishedDialog>("dialog")
        assertNotNull(dialog)
        // Solving the daily gives 45 coins and counts one solved daily.
        assertEquals(45, PrefsUtil.getCoinsCount(context))
        assertEquals(1, solvedCount)

        dialog!!.requireView().findViewById<View>(R.id.dialog_home_button).performClick()
        idle()
        // Back home, the card shows the count followed by the plural word, along with a
        // solved-today marker.
        assertEquals("1 ${context.getString(R.string.arrowords_plural)}",
            activity.findViewById<TextView>(R.id.dailies_solved_tv).text.toString())
        assertTrue(activity.findViewById<View>(R.id.dailies_solved_today_tv).isShown)
    }

    @Test
    fun countRisesUpToTheDaysSinceTheFirstDailyAndOncePerDay() {
        // 16-12-2026 is 1445 days after 01-01-2023.
        PrefsUtil.setNumOfDailyCrosswordsSolved(context, 1445)
        // Starting from the count set above, solving the puzzle raises it by one to 1446.
        val fragment = launch().apply { click(R.id.daily_card) }.loadedGame()
        fragment.solve()
        assertEquals(1446, solvedCount)

        // Finishing again on the same day only toasts, and neither the coins nor the count change.
        fragment.gameFinished()
        idle()
        assertEquals(context.getString(R.string.daily_game_already_finished), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(45, 1446), listOf(PrefsUtil.getCoinsCount(context), solvedCount))

        // Once the daily game table is emptied, finishing pays the 45 coins again, bringing the
        // total to 90, but the count still stays at 1446.
        AppDatabase.getInstance(context).dailyGameDataDao().deleteTable()
        fragment.gameFinished()
        assertEquals(listOf(90, 1446), listOf(PrefsUtil.getCoinsCount(context), solvedCount))

        // Leaving the game stops its clock, which would tick on into the next tests.
        fragment.requireActivity().onBackPressed()
        idle()
    }

    @Test
    fun cardShowsTheLoadFailureWhenTheDaysPuzzleIsMissing() {
        // A later day with no puzzle: the card shows the load failure, and clicking it leaves the
        // main fragment in place.
        System.setProperty("crosswords.daily.date", "17-12-2026")
        val activity = launch()
        assertTrue(activity.findViewById<View>(R.id.daily_load_failure_tv).isShown)

        activity.click(R.id.daily_card)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment)
    }
}
