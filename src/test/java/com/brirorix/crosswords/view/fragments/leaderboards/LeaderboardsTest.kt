/*
 * Tests of the leaderboards dialogs opened from the home screen. They write scores under the
 * "leaderboards" node of the Firebase realtime database, open a dialog, move its ViewPager2 to a
 * page, and read that page's LeaderboardFragment list through its adapter. The checks cover
 * ordering, the highlight on the signed-in user's row, the time format and the omission of zero
 * times, and the previous-month chip of the multiplayer board across a year boundary.
 */
package com.brirorix.crosswords.view.fragments.leaderboards

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.leaderboards.Leaderboards
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.LeaderboardAdapter
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val boards = Firebase.database.reference.child("leaderboards")

    @After
    fun clearDate() {
        System.clearProperty("crosswords.daily.date")
    }

    /**
     * Clicks the home button and returns the dialog that the main fragment shows under the tag
     * "leaderboards".
     */
    private fun MainActivity.open(button: Int): DialogFragment {
        click(button)
        return supportFragmentManager.findFragmentById(R.id.main_fragment)!!
            .childFragmentManager.find<DialogFragment>("leaderboards")!!
    }

    /** The list of the dialog's page [position]. */
    private fun DialogFragment.list(position: Int): RecyclerView {
        // FragmentStateAdapter tags page fragments "f" plus the item id, which by default is the
        // position; selecting the page first makes sure its fragment exists.
        requireView().findViewById<ViewPager2>(R.id.pager).currentItem = position
        idle()
        return childFragmentManager.find<LeaderboardFragment>("f$position")!!.requireView()
            .findViewById(R.id.leaders_list)
    }

    /**
     * Each row reads as the name, a space, and the user's scoreText.
     */
    private fun RecyclerView.rows() =
        (adapter as LeaderboardAdapter).users.map { "${it!!.name} ${it.scoreText()}" }

    @Test
    fun dailyBoardsShowTheBestFirstWithTheSignedInUserMarked() {
        val activity = launch().apply { login() }
        idle()
        PrefsUtil.setNumOfDailyCrosswordsSolved(context, 3)
        // The signed-in user reports 3 solved dailies next to a stored 7 for another user, and the
        // higher score comes first.
        Leaderboards.reportDailyScore(context, FirebaseAuth.getInstance().currentUser!!)
        boards.child("DAILIES_SOLVED/other").setValue(mapOf("name" to "سارة", "score" to 7))

        val dialog = activity.open(R.id.arrowords_leaderboards)
        val list = dialog.list(0)

        assertEquals(listOf("سارة 7", "لاعب 3"), list.rows())
        val self = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The signed-in user's row, at position 1, is drawn with the self background.
        assertEquals(R.drawable.adapter_leaderboard_self, shadowOf(self.background).createdFromResId)

        // New scores arrive, and the dialog is closed before the list scrolls to the user.
        boards.child("DAILIES_SOLVED/other/score").setValue(8)
        // One task runs so that the new score reaches the dialog, then the dialog is closed at
        // once; the remaining work runs after it is gone, and the test passes only if that raises
        // nothing.
        shadowOf(Looper.getMainLooper()).runOneTask()
        dialog.parentFragmentManager.also { dialog.dismiss() }.executePendingTransactions()
        idle()
    }

    @Test
    fun timeBoardShowsTheFastestFirstAndLeavesOutNoTime() {
        System.setProperty("crosswords.daily.date", "16-12-2026")
        // Scores are in seconds and are listed fastest first: 75 shows as 1:15 and 250 as 4:10,
        // while the zero score is left out.
        boards.child("DAILY_GAME_TIME/16-12-2026").setValue(mapOf(
            "a" to mapOf("name" to "أ", "score" to 0),
            "b" to mapOf("name" to "ب", "score" to 250),
            "c" to mapOf("name" to "ج", "score" to 75)
        ))

        val list = launch().open(R.id.arrowords_leaderboards).list(1)

        assertEquals(listOf("ج 1:15", "ب 4:10"), list.rows())
    }

    @Test
    fun previousMonthOfJanuaryIsDecemberOfTheYearBefore() {
        System.setProperty("crosswords.daily.date", "15-01-2027")
        val activity = launch().apply { login() }
        idle()
        // The user reports one win for the current month, and the other user's 4 wins are stored
        // under the previous month's path, year first and then month.
        Leaderboards.reportMultiplayerWin(FirebaseAuth.getInstance().currentUser!!)
        boards.child("MULTIPLAYER_MONTHLY_WINS/2026/12/other").setValue(mapOf("name" to "سارة", "score" to 4))

        val dialog = activity.open(R.id.multiplayer_leaderboards)
        // The current month's page lists only the user's single win.
        assertEquals(listOf("لاعب 1"), dialog.list(0).rows())

        dialog.requireView().findViewById<TextView>(R.id.prev_month_chip).apply {
            // Before January comes month 12 of the year before; clicking the chip updates the
            // title and lists the other user's wins.
            assertEquals("12/2026", text)
            performClick()
        }
        idle()
        assertEquals(context.getString(R.string.dialog_multiplayer_leaderboards_title, 12, 2026),
            dialog.requireView().findViewById<TextView>(R.id.title_tv).text)
        assertEquals(listOf("سارة 4"), dialog.list(0).rows())
    }
}
