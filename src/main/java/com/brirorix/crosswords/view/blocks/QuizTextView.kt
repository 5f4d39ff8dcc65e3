/*
 * Single clue cell: the clue's auto-sized text fills the block, with a hidden correctness sign in
 * the bottom-right corner. Like the two-clue cell, it gets its answer letters only in drawArrow,
 * after the board is placed, and registers itself on each of them. Every letter change then calls
 * onSolutionChanged, where the engine decides the new correctness from the previous value and
 * handles the sign. A tap anywhere on the cell goes to the game's viewClicked.
 */
package com.brirorix.crosswords.view.blocks

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.brirorix.crosswords.R
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.game.GameEngine
import com.brirorix.crosswords.util.ViewsUtil
import com.brirorix.crosswords.util.ViewsUtil.Direction

/**
 * A clue cell: the clue's text, an arrow towards its answer and a sign that shows, once the
 * answer is filled, whether it is right.
 */
class QuizTextView(
    context: Context, gameEngine: GameEngine, private val quiz: String, private val direction: Direction
) : BlockView(context, gameEngine), HasArrow, View.OnClickListener {

    override var solLetters: List<LetterTextView> = ArrayList()
    /**
     * Previous correctness; it is passed to the engine on each change and replaced by the value
     * the engine returns.
     */
    private var solCorrect = false
    private val tv = AppCompatTextView(context)
    private val solSign = ImageView(context)

    init {
        // Neighbouring cells and the arrow are placed against this id.
        if (id == View.NO_ID) {
            id = ViewsUtil.generateViewId()
        }
        // The listener sits on the cell itself; tv has no listener of its own, so taps on the text
        // reach this one.
        setOnClickListener(this)
        setBackgroundColor(resources.getColor(R.color.quiz_view_bg_color))
        tv.text = quiz
        tv.gravity = Gravity.CENTER
        val padding = (2 * resources.displayMetrics.density).toInt()
        tv.setPadding(padding, 0, padding, 0)
        tv.setTextColor(resources.getColor(R.color.quiz_view_text_color))
        // Long clues shrink from the resource maximum down to 6 sp in 1 sp steps to fit the block.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            tv, 6, resources.getInteger(R.integer.quiz_tv_max_text_size), 1, TypedValue.COMPLEX_UNIT_SP
        )
        // tv fills the whole cell; the sign is added after it, so it is drawn on top.
        addView(tv, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        ))
        // The sign takes a third of the cell, in its bottom-right corner.
        val signSize = ViewsUtil.getBlockViewWidth(context) / ViewsUtil.SOL_SIGN_FACTOR
        solSign.visibility = View.INVISIBLE
        addView(solSign, RelativeLayout.LayoutParams(signSize, signSize).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        })
    }

    fun isSolCorrect(): Boolean = solCorrect

    override fun drawOnBoard(relativeLayout: RelativeLayout, viewToTheLeft: BlockView?, viewAbove: BlockView?) =
        drawCell(relativeLayout, viewToTheLeft, viewAbove)

    override fun checkShouldFocus(game: CrosswordGame): Boolean {
        // Lists compare by content and order; before drawArrow, solLetters is empty and matches
        // only an empty focused line.
        return solLetters == game.focusedLetterViews
    }

    override fun getSolutionsCount(game: CrosswordGame): Int {
        // A single answer, so the count is 0 or 1.
        return if (gameEngine.areLetterViewsCorrect(solLetters)) 1 else 0
    }

    override fun drawArrow(layout: RelativeLayout) {
        ViewsUtil.drawArrowOnBoard(layout, this, direction)
        // Replaces the list, so every later focus check, count and correctness update uses the
        // letters found here.
        solLetters = gameEngine.getLetterViewsByDirection(this, direction)
        for (letterView in solLetters) {
            letterView.addParent(this)
        }
    }

    override fun onSolutionChanged() {
        solCorrect = gameEngine.onSolutionChanged(this, solLetters, solCorrect, solSign)
    }

    override fun onClick(v: View) {
        gameEngine.game.viewClicked(this)
    }

    override fun gainFocus() {
        // Unlike the two-clue cell, the whole cell's background is highlighted; lostFocus puts the
        // plain colour back.
        setBackgroundResource(R.drawable.highlighted_partial_tv)
        gameEngine.setQuizTvText(this, quiz)
    }

    /**
     * A clue is highlighted the same way whether the focused letter is its first or another one.
     */
    override fun gainPartialFocus() {
        gainFocus()
    }

    override fun lostFocus() {
        setBackgroundColor(resources.getColor(R.color.quiz_view_bg_color))
    }
}
