/*
 * Sets out what the board's cells ask of the screen that hosts a game. That covers the game and
 * its type, whether play is locked, and the scroll, sign, score and quiz text views. It also
 * covers calls to show the keyboard, add points and coins, check and report answers, show an image
 * dialog and end the game. Only the contract is here, with no state or required call order of its
 * own.
 */
package com.brirorix.crosswords.game

import android.widget.ImageView
import android.widget.TextView
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.util.ViewsUtil
import com.brirorix.crosswords.view.blocks.BlockView
import com.brirorix.crosswords.view.blocks.HasArrow
import com.brirorix.crosswords.view.blocks.LetterTextView
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.customviews.XWordScrollView

/**
 * What the board's cells need from the screen that plays them (GameFragment).
 */
interface GameEngine {
    val game: CrosswordGame
    val gameType: GameType
    val isLocked: Boolean
    val xWordScrollView: XWordScrollView
    val quizSign: ImageView
    val scoreCPB: CircularProgressBar
    val quizTextView: TextView

    fun showKeyboard()
    fun getCurViewLocation(block: BlockView): Int
    fun updateScore(pointsToAdd: Int)
    fun addCoins(coinsToAdd: Int)

    /**
     * Called when a letter of [hasArrow]'s answer changed; [isSolCorrect] is the answer's state
     * before the change. Returns whether the answer is correct now.
     */
    fun onSolutionChanged(
        hasArrow: HasArrow,
        solLetters: List<LetterTextView>,
        isSolCorrect: Boolean,
        solSign: ImageView
    ): Boolean

    fun areLetterViewsCorrect(letterTextViews: List<LetterTextView>): Boolean
    fun setQuizTvText(hasArrow: HasArrow, text: String)
    fun getLetterViewsByDirection(block: BlockView, direction: ViewsUtil.Direction): MutableList<LetterTextView>
    fun showImageDialog(imageName: String, attr: String, url: String)
    fun gameFinished()
}
