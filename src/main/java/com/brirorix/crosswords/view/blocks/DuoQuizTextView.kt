/*
 * Two-clue cell: two auto-sized text halves stacked in one block, each with its own direction,
 * answer letters, correctness flag and sign. drawArrow, run after every cell is placed, draws both
 * arrows, fetches both answers from the engine and registers this cell on their letters. Each
 * later letter change calls onSolutionChanged, which recomputes both halves. tvToHighlight selects
 * the active half: a tap or checkShouldFocus sets it, and solLetters and gainFocus read it, so it
 * must be set before they are used.
 */
package com.brirorix.crosswords.view.blocks

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.brirorix.crosswords.R
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.game.GameEngine
import com.brirorix.crosswords.util.ViewsUtil
import com.brirorix.crosswords.util.ViewsUtil.Direction

/**
 * A cell with two clues, one above the other, each with its own arrow and answer. The half in
 * [tvToHighlight] is the one the game works with: its answer is [solLetters] and its clue is shown
 * when the cell gains focus.
 */
class DuoQuizTextView(
    context: Context, gameEngine: GameEngine,
    private val topQuiz: String, private val topDirection: Direction,
    private val botQuiz: String, private val botDirection: Direction
) : BlockView(context, gameEngine), HasArrow {

    private val topTv = AppCompatTextView(context)
    private val botTv = AppCompatTextView(context)
    private val topSolSign = ImageView(context)
    private val botSolSign = ImageView(context)
    /**
     * Empty until drawArrow replaces them with the engine's letters for each direction.
     */
    private var topSolLetters: List<LetterTextView> = ArrayList()
    private var botSolLetters: List<LetterTextView> = ArrayList()

    /**
     * The top or the bottom text view; the top one until a half is chosen.
     */
    var tvToHighlight: TextView = topTv

    /**
     * Kept between changes because the engine's onSolutionChanged takes the previous state and
     * returns the new one.
     */
    var isTopSolCorrect = false
        private set
    var isBotSolCorrect = false
        private set

    /**
     * Compared by identity, so the half that tvToHighlight refers to decides which answer is
     * exposed.
     */
    override val solLetters: List<LetterTextView>
        get() = if (tvToHighlight === topTv) topSolLetters else botSolLetters

    init {
        // Neighbouring cells and the arrows are placed against this id.
        if (id == View.NO_ID) {
            id = ViewsUtil.generateViewId()
        }
        // The cell's own colour shows as a line in the gap between the two halves.
        setBackgroundColor(resources.getColor(R.color.quiz_view_text_color))
        // Each half gets (height - 1) / 2 pixels, leaving at least one pixel of the cell's own
        // colour between them; a 101-pixel cell gives 50 + 50 with a 1-pixel line, and a 100-pixel
        // cell gives 49 + 49 with 2 pixels.
        val half = (ViewsUtil.getBlockViewHeight(context) - 1) / 2
        val signSize = ViewsUtil.getBlockViewWidth(context) / ViewsUtil.SOL_SIGN_FACTOR
        // 2 dp converted to pixels and truncated; at density 2.625 this gives 5 px.
        val padding = (2 * resources.displayMetrics.density).toInt()
        // The same setup runs for both halves; edge pins the top half to the top and the bottom
        // half to the bottom, and each sign goes to its half's right corner.
        for ((tv, quiz, edge) in listOf(
            Triple(topTv, topQuiz, RelativeLayout.ALIGN_PARENT_TOP),
            Triple(botTv, botQuiz, RelativeLayout.ALIGN_PARENT_BOTTOM)
        )) {
            tv.text = quiz
            tv.gravity = Gravity.CENTER
            tv.setPadding(padding, 0, padding, 0)
            tv.setTextColor(resources.getColor(R.color.quiz_view_text_color))
            tv.setBackgroundColor(resources.getColor(R.color.quiz_view_bg_color))
            // The text shrinks from the resource maximum down to 5 sp in 1 sp steps to fit a half,
            // one step lower than the single clue cell's 6 sp minimum.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tv, 5, resources.getInteger(R.integer.duo_quiz_tv_max_text_size), 1,
                TypedValue.COMPLEX_UNIT_SP
            )
            // A tap on a half focuses that half's clue.
            tv.setOnClickListener {
                // The half is set before viewClicked, so whatever the game then reads through
                // solLetters or gainFocus refers to the tapped half.
                tvToHighlight = tv
                gameEngine.game.viewClicked(this)
            }
            addView(tv, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, half).apply {
                addRule(edge)
            })
            val solSign = if (tv === topTv) topSolSign else botSolSign
            // Starts hidden; from then on, the sign is handed to the engine on every change of its
            // half's answer.
            solSign.visibility = View.INVISIBLE
            addView(solSign, RelativeLayout.LayoutParams(signSize, signSize).apply {
                addRule(edge)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            })
        }
    }

    fun getTopTextView(): TextView = topTv

    fun getBotTextView(): TextView = botTv

    override fun drawOnBoard(relativeLayout: RelativeLayout, viewToTheLeft: BlockView?, viewAbove: BlockView?) =
        drawCell(relativeLayout, viewToTheLeft, viewAbove)

    /**
     * Focuses the half whose answer is the game's focused line.
     */
    override fun checkShouldFocus(game: CrosswordGame): Boolean {
        // The when branches compare with ==, so a list matches by content: the same letter views
        // in the same order. When neither list matches, tvToHighlight is left as it was.
        tvToHighlight = when (game.focusedLetterViews) {
            topSolLetters -> topTv
            botSolLetters -> botTv
            else -> return false
        }
        return true
    }

    /**
     * Counts each solved half, so the result is 0, 1 or 2.
     */
    override fun getSolutionsCount(game: CrosswordGame): Int {
        // Each half is checked against its current letters, not against the cached correctness
        // flags.
        var count = 0
        if (gameEngine.areLetterViewsCorrect(topSolLetters)) count++
        if (gameEngine.areLetterViewsCorrect(botSolLetters)) count++
        return count
    }

    override fun drawArrow(layout: RelativeLayout) {
        ViewsUtil.drawArrowOnBoard(layout, this, topDirection)
        ViewsUtil.drawArrowOnBoard(layout, this, botDirection)
        // The lists are replaced here, so focus checks and counts only see real answers after
        // drawArrow has run.
        topSolLetters = gameEngine.getLetterViewsByDirection(this, topDirection)
        botSolLetters = gameEngine.getLetterViewsByDirection(this, botDirection)
        // A letter where the two answers cross is told about changes once; each change updates
        // both halves.
        for (letterView in (topSolLetters + botSolLetters).distinct()) {
            letterView.addParent(this)
        }
    }

    override fun onSolutionChanged() {
        // onSolutionChanged carries no argument, so every change recomputes both halves.
        isTopSolCorrect = gameEngine.onSolutionChanged(this, topSolLetters, isTopSolCorrect, topSolSign)
        isBotSolCorrect = gameEngine.onSolutionChanged(this, botSolLetters, isBotSolCorrect, botSolSign)
    }

    override fun gainFocus() {
        // Clears both halves first, so when focus moves from one half of this cell to the other
        // only the new half stays highlighted.
        lostFocus()
        tvToHighlight.setBackgroundResource(R.drawable.highlighted_partial_tv)
        // The clue text handed to the engine is the active half's.
        gameEngine.setQuizTvText(this, if (tvToHighlight === topTv) topQuiz else botQuiz)
    }

    /**
     * A clue is highlighted the same way whether the focused letter is its first or another one.
     */
    override fun gainPartialFocus() {
        gainFocus()
    }

    override fun lostFocus() {
        // Both halves are reset, since the cell does not record which one was highlighted.
        topTv.setBackgroundColor(resources.getColor(R.color.quiz_view_bg_color))
        botTv.setBackgroundColor(resources.getColor(R.color.quiz_view_bg_color))
    }
}
