/*
 * Tests of the standard crossword game: playing the current puzzle through its finished dialog to
 * the next one, the clue line's text and cursor span, a picture cell spanning rows, paying for
 * hints, and saving and restoring typed letters. Other tests cover how the next puzzle is chosen
 * within and across packs for crosswords and crosslates. Puzzles come from the Room database,
 * where a test can insert its own GameJson, and pack counts are set in the Firebase realtime
 * database. Before each test the device keyboard is turned off so that the game's own keyboard is
 * used.
 */
package com.brirorix.crosswords.view.fragments.game

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.solve
import com.brirorix.crosswords.Screens.type
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.GameData
import com.brirorix.crosswords.model.room.entities.GameJson
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.blocks.DuoQuizTextView
import com.brirorix.crosswords.view.blocks.LetterTextView
import com.brirorix.crosswords.view.blocks.QuizTextView
import com.brirorix.crosswords.view.dialogs.gamefinished.StandardGameFinishedDialog
import com.google.firebase.Firebase
import com.google.firebase.database.database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StandardGameFragmentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * DAO for each game's saved progress, looked up by game type, pack number and game number.
     */
    private val gameData = AppDatabase.getInstance(context).gameDataDao()

    @Before
    fun useTheGamesKeyboard() {
        PrefsUtil.setBoolPref(context, context.getString(R.string.is_device_keyboard_on), false)
    }

    @After
    fun leave() = Screens.closeAll()

    @Test
    fun playsTheCurrentPuzzleFromTheHomeCardToTheNextOne() {
        val activity = launch()
        activity.click(R.id.standard_card)
        val fragment = activity.loadedGame()

        fragment.solve()

        val dialog = fragment.childFragmentManager.find<StandardGameFinishedDialog>("dialog")
        assertNotNull(dialog)
        // Solving the first game of the first pack gives 30 coins, saves it at 100 percent, and
        // moves the current game to 2.
        assertEquals(30, PrefsUtil.getCoinsCount(context))
        assertEquals(100f, gameData.getGamePercentage(GameType.CROSSWORD, 1, 1))
        assertEquals(2, PrefsUtil.getCurGame(context))

        dialog!!.requireView().findViewById<android.view.View>(R.id.dialog_next_button).performClick()
        idle()
        val next = activity.loadedGame()
        // The next button opens pack 1, game 2, as read from the new fragment's arguments.
        assertEquals(listOf(1, 2), listOf(next.requireArguments().getInt("PACK_NUM_KEY"),
            next.requireArguments().getInt("GAME_NUM_KEY")))
    }

    @Test
    fun clueLineShowsTheClueAndTheAnswersSlots() {
        val fragment = launch().apply { click(R.id.standard_card) }.loadedGame()
        // The third block is a two-clue cell; the letter is typed into the answer of its top clue.
        val duo = fragment.game.views[2] as DuoQuizTextView
        fragment.type(duo.getTopTextView(), "ب")

        val text = fragment.quizTextView.text as Spannable
        // The clue and its length are followed by the answer slots, wrapped in U+2067
        // (right-to-left isolate) and U+2069 (pop directional isolate) with U+200A hair spaces
        // between slots; with a length of 3 and one letter typed, this gives the letter and then
        // two underscores.
        assertEquals("مسكن (3): \u2067ب\u200a_\u200a_\u2069", text.toString())
        // The typed letter moved the cursor, which is coloured, to the second slot.
        assertEquals(text.indexOf('_'), text.getSpanStart(text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()))

        // Word lengths split the slots: "(1,2)" gives 2 slots, "-", then 1.
        fragment.setQuizTvText(duo, "كلمتان (1,2)")
        assertEquals("كلمتان (1,2): \u2067ب\u200a_-\u200a_\u2069", fragment.quizTextView.text.toString())
    }

    @Test
    fun aPictureCellInTheFirstColumnBelongsToThePictureAboveIt() {
        // The picture on the left is two rows high; another one ends the first row.
        fun picture(height: Int, arrowLoc: Int, direction: String) = """{"imageName": "celeb_1",
            "solLengthHint": "(2)", "direction": "$direction", "width": 1, "height": $height, "arrowLoc": $arrowLoc,
            "licenseURL": "u"}"""
        // The board has 3 columns and 2 rows and blocks fill it row by row, so index 3 is the
        // empty block {} in the first column of the second row, under the two-row picture at index
        // 0.
        AppDatabase.getInstance(context).gameJsonDao().insert(GameJson(GameType.CROSSWORD, 1, 1, """{"rowLength": 3,
            "colLength": 2, "blocks": [${picture(2, 1, "RIGHT_DOWN")}, {"quiz": "ملكي", "direction": "DOWN"},
            ${picture(1, 0, "DOWN")}, {}, {"letter": "ب"}, {"letter": "ل"}]}"""))
        val views = launch().apply { click(R.id.standard_card) }.loadedGame().game.views
        // Sharing the picture's view id marks the cell as part of that picture.
        assertEquals(views[0].id, views[3].id)
    }

    @Test
    fun hintCostsCoinsAndIsRefusedWithoutThem() {
        val fragment = launch().apply { click(R.id.standard_card) }.loadedGame()
        // The first block is a clue cell; clicking it selects its answer as the target of the
        // hint.
        val quiz = fragment.game.views[0] as QuizTextView
        quiz.performClick()

        fragment.requireView().findViewById<android.view.View>(R.id.hint_btn).performClick()
        idle()
        // With no coins, the hint only toasts and no dialog is shown.
        assertEquals(context.getString(R.string.not_enough_coins_toast), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        // With 20 coins, the confirmed hint costs 15, leaving 5, and fills both letters of the
        // answer correctly.
        PrefsUtil.setCoinsCount(context, 20)
        fragment.requireView().findViewById<android.view.View>(R.id.hint_btn).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button1).performClick()
        idle()
        assertEquals(5, PrefsUtil.getCoinsCount(context))
        assertEquals(listOf(true, true), quiz.solLetters.map { it.checkSolution() })
    }

    @Test
    fun progressIsSavedAndRestored() {
        val activity = launch()
        activity.click(R.id.standard_card)
        val fragment = activity.loadedGame()
        val letters = fragment.game.views.filterIsInstance<LetterTextView>()
        // The right letter goes into the third letter cell and a chosen letter into the fifth; the
        // back press then saves the state.
        fragment.type(letters[2], letters[2].solLetter)
        fragment.type(letters[4], "ج")
        activity.onBackPressed()
        idle()
        // The saved state lists each letter cell's content in board order, separated by commas,
        // and is empty where nothing was typed.
        assertEquals(",,${letters[2].solLetter},,ج,,", gameData.getGameData(GameType.CROSSWORD, 1, 1)!!.lettersState)

        activity.click(R.id.standard_card)
        val restored = activity.loadedGame().game.views.filterIsInstance<LetterTextView>()
        // Reopening the game writes that state back into the same cells.
        assertEquals(listOf("", "", letters[2].solLetter, "", "ج", ""), restored.map { it.getLetter() })
    }

    @Test
    fun nextPuzzleIsTheFirstUnfinishedAfterThenBeforeThenNextPack() {
        // Setting two crossword packs lets the choice move past the end of the first pack.
        Firebase.database.reference.child("packsCount").setValue(2)
        // Marks a crossword game of pack 1 as finished at 100 percent.
        fun finished(game: Int) = gameData.upsert(GameData(GameType.CROSSWORD, 1, game, 100f, "", 0, false))
        fun nextAfterFinishing(game: Int): Int {
            finished(game)
            val activity = launch()
            // Adding the finished dialog for a game is enough to choose and store the next current
            // game; the test only reads the stored value.
            activity.supportFragmentManager.beginTransaction()
                .add(StandardGameFinishedDialog.newInstance(GameType.CROSSWORD, 1, game), "dialog").commitNow()
            return PrefsUtil.getCurGame(context)
        }
        (2..4).forEach { finished(it) }
        // With games 2 to 4 finished, finishing 1 gives 5, the first unfinished game after it;
        // with 6 to 29 also finished, finishing 30 goes back to 5, the first unfinished game
        // before it; finishing 5 then gives 31.
        assertEquals(5, nextAfterFinishing(1))
        (6..29).forEach { finished(it) }
        assertEquals(5, nextAfterFinishing(30))
        assertEquals(31, nextAfterFinishing(5))
    }

    @Test
    fun theLastCrosslateOfAPackLeadsToTheNextCrosslatePack() {
        // The crosslate count is set separately; games 1 to 19 of its first pack are finished, and
        // the dialog for game 20 is added directly.
        Firebase.database.reference.child("crosslatePacksCount").setValue(2)
        (1..19).forEach { gameData.upsert(GameData(GameType.CROSSLATE, 1, it, 100f, "", 0, false)) }
        val activity = launch()
        // The crosswords have one pack only.
        assertEquals(1, PrefsUtil.getPacksCount(context))
        val last = StandardGameFinishedDialog.newInstance(GameType.CROSSLATE, 1, 20)
        activity.supportFragmentManager.beginTransaction().add(last, "dialog").commitNow()
        last.requireView().findViewById<android.view.View>(R.id.dialog_next_button).performClick()
        idle()
        val next = activity.loadedGame()
        // The next button leads to pack 2, game 1.
        assertEquals(listOf(2, 1), listOf(next.requireArguments().getInt("PACK_NUM_KEY"),
            next.requireArguments().getInt("GAME_NUM_KEY")))

        next.solve()
        val finished = next.childFragmentManager.find<StandardGameFinishedDialog>("dialog")!!
        // The finished body numbers the game 21, counting across packs: the 20 games of the first
        // pack plus the first game of the second.
        assertEquals(context.getString(R.string.dialog_game_finished_body, 21),
            finished.requireView().findViewById<android.widget.TextView>(R.id.body_tv).text.toString())
    }
}
