package com.brirorix.crosswords.view.blocks

import android.widget.RelativeLayout
import com.brirorix.crosswords.game.CrosswordGame

/**
 * A clue cell: it draws an arrow to its answer and keeps the answer's letter views.
 */
interface HasArrow {
    /**
     * The answer's letters in reading order; empty until [drawArrow] has run.
     */
    val solLetters: List<LetterTextView>

    /**
     * Whether this clue's answer is the game's focused line.
     */
    fun checkShouldFocus(game: CrosswordGame): Boolean

    /**
     * How many of this cell's answers are solved.
     */
    fun getSolutionsCount(game: CrosswordGame): Int

    /**
     * Draws the arrow on the board and finds the answer's letters; runs once every cell is placed.
     */
    fun drawArrow(layout: RelativeLayout)

    /**
     * Called by a letter of the answer whenever its letter is set.
     */
    fun onSolutionChanged()
}
