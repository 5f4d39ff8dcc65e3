/*
 * Robolectric tests of the daily word game, played the way a player reaches it: from the home
 * screen's card, on the fragment's own keyboard, and checked through dialogs, the snackbar,
 * preferences and the database. Each test pins the app's day through the crosswords.daily.date
 * system property, so which word is the solution follows from that value. openWord taps the card
 * and returns the fragment shown in main_fragment. enter types a word key by key and presses OK.
 * dialogText reads the body of a dialog found by its tag.
 */
package com.brirorix.alkalima.fragments

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brirorix.alkalima.prefs.AlKalimaPrefsUtil
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.key
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class AlKalimaDailyGameFragmentTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun today() {
        // Set before launch so the home screen and the game pick up this day.
        System.setProperty("crosswords.daily.date", "16-12-2026")
    }

    @After
    fun clearDay() {
        // Cleared so the pinned day does not carry over into later tests in the same JVM.
        System.clearProperty("crosswords.daily.date")
    }

    private fun MainActivity.openWord(): AlKalimaDailyGameFragment {
        click(R.id.daily_word_card)
        return supportFragmentManager.findFragmentById(R.id.main_fragment) as AlKalimaDailyGameFragment
    }

    private fun AlKalimaDailyGameFragment.enter(word: String) {
        // key() throws if no keyboard key carries a letter; idle() lets dialogs and the snackbar
        // appear before the asserts run.
        word.forEach { key(it.toString()).performClick() }
        requireView().findViewById<View>(R.id.ok_btn).performClick()
        idle()
    }

    private fun MainActivity.dialogText(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment)
        .requireView().findViewById<TextView>(R.id.body_tv).text.toString()

    @Test
    fun playsTheDailyWordFromTheHomeCardToTheFinishedDialog() {
        val activity = launch()
        assertEquals("كلمة الأمس: مدرسة", activity.findViewById<TextView>(R.id.yesterday_word_tv).text.toString())
        val fragment = activity.openWord()
        // The rewarded ad's hint types the first letter.
        fragment.requireView().findViewById<View>(R.id.hint_btn).performClick()
        // The hint has already filled the first letter, so these four letters complete the
        // five-letter row.
        fragment.enter("ديقة")
        val finished = "حللت كلمة اليوم!\n🟩🟩🟩🟩🟩\n"
        assertEquals(finished, activity.dialogText("finished_dialog"))
        // One solve brings the balance to 30 coins.
        assertEquals(30, PrefsUtil.getCoinsCount(context))

        (activity.supportFragmentManager.findFragmentByTag("finished_dialog") as DialogFragment).dismiss()
        activity.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.daily_word_checked_iv).visibility)
        // The solved game comes back and shows its dialog again, without more coins.
        activity.openWord().enter("")
        assertEquals(finished, activity.dialogText("finished_dialog"))
        assertEquals(30, PrefsUtil.getCoinsCount(context))
    }

    @Test
    fun refusesAWordNotInTheListAndItsSnackbarReportsIt() {
        val activity = launch()
        val fragment = activity.openWord()
        fragment.enter("ببببب")
        // A word missing from the list uses up no row.
        assertEquals(0, fragment.game.currentRow)
        assertEquals(context.getString(R.string.word_not_found),
            activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())

        // The snackbar's action writes the refused word under incorrect_words and confirms with a
        // toast.
        activity.click(MaterialR.id.snackbar_action)
        val reported = FirebaseDatabase.getInstance("https://puzzle-words.example/").reference
            .child("incorrect_words").get().result
        assertEquals(listOf("ببببب"), reported.children.map { it.value })
        assertEquals(context.getString(R.string.added_to_db), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sixWrongRowsShowTheFailedDialogAndTheGameIsRestoredOnReturn() {
        val activity = launch()
        activity.openWord().enter("مدرسة")
        activity.onBackPressed()
        idle()

        val fragment = activity.openWord()
        // The row entered before leaving is restored, letter by letter, from the saved state.
        assertEquals("مدرسة", fragment.game.letters.take(5).joinToString(""))
        assertEquals(context.getColor(R.color.systemGray2), (fragment.key("م").background as ColorDrawable).color)
        // Five more wrong rows make six, which ends the game with the failed dialog naming the
        // solution.
        repeat(5) { fragment.enter("مدرسة") }
        assertEquals("كلمة اليوم هي حديقة", activity.dialogText("failed_dialog"))
    }

    @Test
    fun aNewDaysWordReplacesTheStoredGame() {
        // Stores a solved game for the pinned day, and the first launch keeps it because the day
        // matches.
        AlKalimaPrefsUtil.setCurrentDaily(context, "حديقة", "16-12-2026")
        AlKalimaPrefsUtil.setCurrentDailyGameState(context, "مدرسة")
        AlKalimaPrefsUtil.setIsCurrentDailySolved(context, true)
        launch()
        assertEquals("مدرسة", AlKalimaPrefsUtil.getCurrentDailyGameState(context))

        // On the next day, launch clears the stored state and the solved flag, hides the home
        // checkmark and loads a different solution.
        System.setProperty("crosswords.daily.date", "17-12-2026")
        val activity = launch()
        assertNull(AlKalimaPrefsUtil.getCurrentDailyGameState(context))
        assertFalse(AlKalimaPrefsUtil.isCurrentDailySolved(context))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.daily_word_checked_iv).visibility)
        assertEquals("سفينة", activity.openWord().game.solution)
    }
}
