/*
 * Plain JUnit tests of Game, the five-letter guessing model. They cover how rows are scored when
 * letters repeat, restoring from a saved string, the share grid, and when a hint gives nothing.
 * Letter states sit in one flat list, five per row.
 */
package com.brirorix.alkalima.game

import com.brirorix.alkalima.game.LetterState.CORRECT_POSITION
import com.brirorix.alkalima.game.LetterState.INCORRECT_LETTER
import com.brirorix.alkalima.game.LetterState.INCORRECT_POSITION
import com.brirorix.alkalima.game.LetterState.NOT_SOLVED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GameTest {

    private fun Game.type(word: String) = word.forEach { setLetter(it.toString()) }

    @Test
    fun eachMisplacedLetterTakesOneOfTheSolutionsAndAnAbsentOneIsKept() {
        val game = Game("ALLEY")
        // Against ALLEY, the two Ls of LEAPL each take one of the solution's two Ls, E and A are
        // misplaced, and only P is absent.
        game.type("LEAPL")
        assertTrue(game.enterRow())
        assertFalse(game.isSolved)
        assertEquals(listOf(INCORRECT_POSITION, INCORRECT_POSITION, INCORRECT_POSITION, INCORRECT_LETTER,
            INCORRECT_POSITION), game.lettersState.take(5))
        assertEquals(setOf("P"), game.incorrectLettersUsed)

        // One L is in place, so only one of the other two Ls is misplaced.
        game.type("LOLLY")
        // The L at index 0 is the misplaced one and the L at 3 gets INCORRECT_LETTER, yet L stays
        // out of incorrectLettersUsed, which gains only O.
        game.enterRow()
        assertEquals(listOf(INCORRECT_POSITION, INCORRECT_LETTER, CORRECT_POSITION, INCORRECT_LETTER,
            CORRECT_POSITION), game.lettersState.slice(5..9))
        assertEquals(setOf("P", "O"), game.incorrectLettersUsed)
    }

    @Test
    fun aSavedStateRestoresItsRowsAndTheirResult() {
        val game = Game("ALLEY")
        // Ten letters restore two entered rows; the second equals the solution, so the next cell,
        // index 10, stays NOT_SOLVED.
        game.updateState("LEAPLALLEY")
        assertEquals(2, game.currentRow)
        assertTrue(game.isSolved && game.isFinished())
        assertEquals(NOT_SOLVED, game.lettersState[10])
        assertEquals("🟨⬛🟨🟨🟨\n🟩🟩🟩🟩🟩\n", game.getShareGrid())
    }

    @Test
    fun aHintOnAFullRowOrAFailedGameRevealsNothing() {
        val game = Game("ALLEY")
        game.type("LEAPL")
        assertEquals(null, game.showHint())
        repeat(6) { game.type("LEAPL"); game.enterRow() }
        assertTrue(game.isFinished() && !game.isSolved)
        assertEquals(null, game.showHint())
    }
}
