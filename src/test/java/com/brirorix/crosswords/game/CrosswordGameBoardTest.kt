package com.brirorix.crosswords.game

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.KeyboardLayoutBinding
import com.brirorix.crosswords.model.entities.game.Game
import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.serializers.BlockSerializer
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.util.ViewsUtil.Direction
import com.brirorix.crosswords.view.blocks.BlockView
import com.brirorix.crosswords.view.blocks.DuoQuizTextView
import com.brirorix.crosswords.view.blocks.HasArrow
import com.brirorix.crosswords.view.blocks.ImageQuizView
import com.brirorix.crosswords.view.blocks.LetterTextView
import com.brirorix.crosswords.view.blocks.QuizTextView
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.customviews.XWordScrollView
import com.brirorix.crosswords.view.keyboard.KeyButton
import com.google.gson.GsonBuilder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Plays packs/1/2.json (two one-clue cells, a two-clue cell and a picture) on the board's views,
 * typing every answer on the in-game keyboard.
 */
@RunWith(RobolectricTestRunner::class)
class CrosswordGameBoardTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MyStyle)

    @Test
    fun typingEveryAnswerSolvesTheBoard() {
        val json = File("stubs/data/storage/crosswords/packs/1/2.json").readText()
        val puzzle = GsonBuilder().registerTypeHierarchyAdapter(Block::class.java, BlockSerializer())
            .create().fromJson(json, Game::class.java)
        val engine = TestEngine(context)
        val game = CrosswordGame(context, puzzle, engine)
        engine.game = game
        game.initBoard(RelativeLayout(context))
        assertEquals(5, game.totalScore)

        val keys = HashMap<String, KeyButton>()
        fun collect(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                when (val child = group.getChildAt(i)) {
                    is ViewGroup -> collect(child)
                    is KeyButton -> keys[child.letter] = child
                }
            }
        }
        collect(KeyboardLayoutBinding.inflate(LayoutInflater.from(context)).root)
        assertEquals(33, keys.size)

        val quiz = game.views[0] as QuizTextView
        val duo = game.views[2] as DuoQuizTextView
        val image = game.views[3] as ImageQuizView
        val lastQuiz = game.views[12] as QuizTextView
        fun type(clue: BlockView, answer: String) {
            game.viewClicked(clue)
            assertEquals(answer, (clue as HasArrow).solLetters.joinToString("") { it.solLetter })
            answer.forEach { keys[it.toString()]!!.onClick(game) }
        }
        type(quiz, "لي")
        type(duo, "بحر")
        // Tapping a letter of the bottom answer focuses the cell's bottom half.
        game.viewClicked(game.views[7])
        assertSame(duo.getBotTextView(), duo.tvToHighlight)
        type(duo, "نحل")
        type(image, "يد")
        type(lastQuiz, "ري")
        ShadowLooper.idleMainLooper()

        assertTrue(quiz.isSolCorrect() && lastQuiz.isSolCorrect() && image.isSolCorrect)
        assertTrue(duo.isTopSolCorrect && duo.isBotSolCorrect)
        assertEquals(100f, game.getGameSolutionPercentage())
        assertEquals(game.totalScore, engine.score)
    }

    /** The screen's side, as little of it as the board needs. */
    private class TestEngine(context: Context) : GameEngine {
        override lateinit var game: CrosswordGame
        override val gameType = GameType.CROSSWORD
        override val isLocked = false
        override val xWordScrollView = XWordScrollView(context)
        override val quizSign = ImageView(context)
        override val scoreCPB = CircularProgressBar(context)
        override val quizTextView = TextView(context)
        var score = 0

        override fun showKeyboard() {}
        override fun getCurViewLocation(block: BlockView) = game.views.indexOfFirst { it === block }
        override fun updateScore(pointsToAdd: Int) { score += pointsToAdd }
        override fun addCoins(coinsToAdd: Int) {}
        override fun showImageDialog(imageName: String, attr: String, url: String) {}
        override fun gameFinished() {}
        override fun setQuizTvText(hasArrow: HasArrow, text: String) { quizTextView.text = text }

        override fun areLetterViewsCorrect(letterTextViews: List<LetterTextView>) =
            letterTextViews.all { it.checkSolution() }

        override fun onSolutionChanged(
            hasArrow: HasArrow, solLetters: List<LetterTextView>, isSolCorrect: Boolean, solSign: ImageView
        ): Boolean {
            val correct = areLetterViewsCorrect(solLetters)
            if (correct != isSolCorrect) updateScore(if (correct) 1 else -1)
            if (correct) solLetters.forEach { it.isSolved = true }
            return correct
        }

        /** GameFragment's walk: from the clue's first letter, leftwards or downwards. */
        override fun getLetterViewsByDirection(block: BlockView, direction: Direction): MutableList<LetterTextView> {
            val row = game.rowLength
            var i = getCurViewLocation(block)
            if (game.views[i] !is LetterTextView) i += when (direction) {
                Direction.RIGHT_DOWN -> 1
                Direction.DOWN, Direction.DOWN_LEFT -> row
                Direction.LEFT_DOWN, Direction.LEFT -> -1
                Direction.UP_LEFT -> -row
            }
            val leftwards = direction in listOf(Direction.UP_LEFT, Direction.LEFT, Direction.DOWN_LEFT)
            val line = i / row
            val letters = ArrayList<LetterTextView>()
            while (i in game.views.indices && (!leftwards || i / row == line) && game.views[i] is LetterTextView) {
                letters.add(game.views[i] as LetterTextView)
                i += if (leftwards) -1 else row
            }
            return letters
        }
    }
}
