/*
 * Robolectric tests of the user backup kept in the Firebase realtime database under
 * users/local-user. Signing in merges the backup into preferences and Room, and play writes back
 * to it. SyncUserTask's merge rules are checked by calling doInBackground directly. closeAll runs
 * after each test.
 */
package com.brirorix.crosswords.backup

import android.widget.TextView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.signIn
import com.brirorix.crosswords.Screens.solve
import com.brirorix.crosswords.model.enums.GameType.CROSSWORD
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.GameData
import com.brirorix.crosswords.prefs.PrefsUtil
import com.google.firebase.Firebase
import com.google.firebase.database.database
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncUserTaskTest {

    @After
    fun leave() = Screens.closeAll()

    private val context = RuntimeEnvironment.getApplication()
    private val games = AppDatabase.getInstance(context).gameDataDao()
    private val backup = Firebase.database.reference.child("users/local-user")

    /**
     * Shape of a solved entry: pack 1, game 1, with its time and hint flag.
     */
    private fun solved(gameTime: Long) = mapOf("1" to mapOf("1" to mapOf("gameTime" to gameTime, "didUseHints" to true)))

    @Test
    fun signingInBringsTheBackupToTheDevice() {
        backup.setValue(mapOf("coins" to 500, "solved" to solved(90), "solved_crosslates" to solved(80)))
        val activity = launch().apply { click(R.id.action_account) }
        activity.signIn()

        assertEquals("500", activity.findViewById<TextView>(R.id.coins_count_tv).text)
        // The backup's solved time and hint flag land in a complete Room row with an empty state.
        assertEquals(GameData(CROSSWORD, 1, 1, 100f, "", 90, true), games.getGameData(CROSSWORD, 1, 1))
        // Both current games move past the solved ones.
        assertEquals(listOf(2, 2), listOf(PrefsUtil.getCurGame(context), PrefsUtil.getCurCrosslate(context)))
    }

    @Test
    fun playKeepsTheBackup() {
        // Turns off the device keyboard so solve() can tap the game's own KeyButtons.
        PrefsUtil.setBoolPref(context, context.getString(R.string.is_device_keyboard_on), false)
        val activity = launch().apply { signIn() }
        activity.click(R.id.standard_card)
        activity.loadedGame().solve()

        val saved = backup.get().result
        // The database hands numbers back as Long, hence 30L.
        assertEquals(30L, saved.child("coins").value)
        assertEquals(true, saved.hasChild("solved/1/1/gameTime"))
        assertEquals(1L, saved.child("achievements/GAMES_SOLVED/progress").value)
    }

    @Test
    fun mergeNeverLowersCoinsSkipsCompletePuzzlesAndFlagsSingleTimeAchievements() {
        // Local data beats the backup here: more coins, a complete puzzle with its own time, and
        // higher GAMES_SOLVED progress.
        PrefsUtil.setCoinsCount(context, 800)
        games.upsert(GameData(CROSSWORD, 1, 1, 100f, "state", 50, false))
        PrefsUtil.setIntPref(context, "GAMES_SOLVED_progress", 9)
        backup.setValue(mapOf("coins" to 500, "solved" to solved(999), "achievements" to mapOf(
            "FACEBOOK" to mapOf("last_reward" to 1, "progress" to 1),
            "GAMES_SOLVED" to mapOf("progress" to 5, "last_reward" to 2)
        )))
        // runBlocking completes the merge before the asserts run; the callback is empty.
        runBlocking { SyncUserTask(context) {}.doInBackground(backup.get().result) }

        // Coins take the larger value, and a puzzle already complete on the device keeps its time
        // of 50.
        assertEquals(800, PrefsUtil.getCoinsCount(context))
        assertEquals(50L, games.getGameData(CROSSWORD, 1, 1)!!.gameTime)
        assertEquals(true, PrefsUtil.getBoolPref(context, "FACEBOOK_last_reward", false))
        // FACEBOOK, a single-time achievement, takes only the claimed flag from the backup; its
        // progress is not copied.
        assertEquals(0, PrefsUtil.getIntPref(context, "FACEBOOK_progress", 0))
        // GAMES_SOLVED keeps the higher local progress, 9, but takes the backup's last_reward, 2.
        assertEquals(listOf(9, 2), listOf("progress", "last_reward").map { PrefsUtil.getIntPref(context, "GAMES_SOLVED_$it", 0) })
    }
}
