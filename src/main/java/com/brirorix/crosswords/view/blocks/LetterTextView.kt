/*
 * Renders one crossword letter cell as a layout holding a centered, auto-sized text view, and
 * handles typing, focus highlighting and finding the word line the cell belongs to. The board is
 * read from game.views as a flat row-major list with rowLength cells per row, where any
 * non-LetterTextView entry ends a word. Keyboard input goes through setLetterFromKeyboard, which
 * writes the letter, notifies each registered HasArrow parent, and moves focus along
 * game.focusedLetterViews or, at the end of a solved line, re-clicks this cell to switch to the
 * crossing line. The background colour follows isSolved unless a focus highlight is showing.
 */
package com.brirorix.crosswords.view.blocks

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.brirorix.crosswords.R
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.game.GameEngine
import com.brirorix.crosswords.util.ViewsUtil

import java.util.Locale

/**
 * Also its own click listener; a click is forwarded to the game, which decides what gets focus.
 */
class LetterTextView(context: Context, gameEngine: GameEngine, var solLetter: String) :
    BlockView(context, gameEngine), View.OnClickListener {

    /**
     * Inner text view that fills this cell; it holds the letter in uppercase, so readers lowercase
     * it before comparing.
     */
    var tv: AppCompatTextView

    /**
     * Quizzes registered through addParent; each one gets onSolutionChanged after every setLetter
     * call.
     */
    private val parents: MutableList<HasArrow> = ArrayList(2)

    /**
     * Set once this view turns out to have no letter views above or below it.
     */
    var shouldAlwaysGoToSides = false
    /**
     * Set once getViewsToTheSides finds no letter views to the left or right.
     */
    private var shouldAlwaysGoUpAndDown = false

    /**
     * Whether this view currently shows a full or partial focus highlight.
     */
    var isInnerFocused = false
    /**
     * A change recolours the background only while no focus highlight is showing, so a focused
     * cell keeps its highlight and lostFocus later applies the matching colour. Setting the same
     * value again does nothing.
     */
    var isSolved = false
        set(value) {
            if (field != value) {
                field = value
                if (!isInnerFocused) setBackgroundColor(
                    if (value) resources.getColor(R.color.letter_view_bg_color_solved) else resources.getColor(
                        R.color.letter_view_bg_color
                    )
                )
            }
        }

    init {
        // An id is needed because neighbouring cells anchor to it with RIGHT_OF and BELOW rules in
        // drawOnBoard.
        if (id == NO_ID) this.id = ViewsUtil.generateViewId()
        this.tv = AppCompatTextView(context, null)
        this.tv.setTextColor(resources.getColor(R.color.primaryTextColor))
        this.tv.gravity = Gravity.CENTER
        this.tv.typeface = ResourcesCompat.getFont(context, R.font.handlee_regular)

        // Text grows or shrinks in 1sp steps between 14sp and 30sp to fit the cell.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this.tv, 14, 30, 1, TypedValue.COMPLEX_UNIT_SP
        )
        this.setBackgroundResource(R.color.letter_view_bg_color)
        this.setOnClickListener(this)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        this.addView(tv, layoutParams)
    }

    fun getLetter(): String {
        // Lowercased so it can be compared with lowercase input; an empty cell yields an empty
        // string.
        return tv.text.toString().lowercase(Locale.ROOT)
    }

    /**
     * Constraints: we always set it to uppercase.
     */
    fun setLetter(letter: String?) {
        tv.text = letter?.uppercase(Locale.ROOT)
        // Clearing the letter also drops the solved state and its colour; a non-empty letter
        // leaves isSolved as it was.
        if (letter == null || letter == "") {
            isSolved = false
        }
        // Every parent is told after each write, including when the letter is cleared.
        for (quiz in parents) {
            quiz.onSolutionChanged()
        }
    }

    fun isLetterEmpty(): Boolean {
        return tv.text == null || tv.text.toString() == ""
    }

    /**
     * Draws this LetterTextView on the board, give its positioning constraints and any view directly to its left OR
     * above it.
     */
    override fun drawOnBoard(
        relativeLayout: RelativeLayout,
        viewToTheLeft: BlockView?,
        viewAbove: BlockView?
    ) {
        // Each cell gets the same size from ViewsUtil and an equal margin on all four sides.
        val width = ViewsUtil.getBlockViewWidth(context)
        val height = ViewsUtil.getBlockViewHeight(context)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        val margin = ViewsUtil.getBlockViewMargin(context)
        layoutParams.setMargins(margin, margin, margin, margin)
        // The first cell of a row pins to the parent's left edge; others sit right of their left
        // neighbour, which must already carry an id.
        if (viewToTheLeft == null) layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT) else layoutParams.addRule(
            RelativeLayout.RIGHT_OF, viewToTheLeft.id
        )
        // Likewise the top row pins to the parent's top edge and lower cells sit below the cell
        // above them.
        if (viewAbove == null) layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP) else layoutParams.addRule(
            RelativeLayout.BELOW, viewAbove.id
        )
        relativeLayout.addView(this, layoutParams)
    }

    override fun gainFocus() {
        // Scroll to this view in a posted task rather than right away.
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler().post {
            gameEngine.xWordScrollView.smoothScrollTo(
                left, right, top, bottom
            )
        }
        // Full highlight for the cell being typed into; isInnerFocused keeps the isSolved setter
        // from painting over it.
        this.setBackgroundResource(R.drawable.highlighted_tv)
        isInnerFocused = true
    }

    override fun lostFocus() {
        // Restores the colour the isSolved setter would have chosen while the highlight was shown.
        this.setBackgroundColor(
            if (isSolved) resources.getColor(R.color.letter_view_bg_color_solved) else resources.getColor(
                R.color.letter_view_bg_color
            )
        )
        isInnerFocused = false
    }

    override fun gainPartialFocus() {
        // Weaker highlight for other cells of the focused line, including the one just typed into.
        this.setBackgroundResource(R.drawable.highlighted_partial_tv)
        isInnerFocused = true
    }

    override fun onClick(v: View) {
        // The game handles the click, so onClick(this) from setLetterFromKeyboard acts like a user
        // tap.
        gameEngine.game.viewClicked(this)
    }

    /**
     * Sets the typed letter unless this view is solved with a different letter, then moves focus
     * to the next view of the focused line, or on to the next quiz line once the current one is solved.
     */
    fun setLetterFromKeyboard(text: String) {
        val game = gameEngine.game
        val views = game.focusedLetterViews

        // A solved cell rejects any letter that is not exactly equal to solLetter.
        if (!isSolved || solLetter == text) {
            setLetter(text)
            // Focus does not move when there is no focused line or the engine is locked; the
            // letter is still written.
            if (views != null && !gameEngine.isLocked) {
                val index = views.indexOf(this)
                if (index != -1) {
                    // Not the last cell: this cell drops to partial focus and full focus moves to
                    // the next cell in the line's order. Example: with views [a, this, c] the
                    // index is 1, so c gets focus and becomes curLetterClicked.
                    if (index < views.size - 1) {
                        val nextLtv = views[index + 1]
                        this.gainPartialFocus()
                        nextLtv.gainFocus()
                        game.curLetterClicked = nextLtv
                        return
                    }

                    // Last cell of the line: only when every cell of the line is solved does focus
                    // try to jump to the crossing line through this cell.
                    if (index == views.size - 1) {
                        val areAllSolved = views.all { ltv ->
                            ltv.isSolved
                        }
                        if (areAllSolved) {
                            val nextQuiz = getNextQuizLine(game, views)
                            // The crossing line is used only if it contains this cell, is not
                            // fully solved, and every cell before this one in it is solved.
                            val nextQuizIndex = nextQuiz.indexOf(this)
                            if (nextQuizIndex != -1) {
                                val areAllOfNextSolved = nextQuiz.all { ltv ->
                                    ltv.isSolved
                                }
                                if (!areAllOfNextSolved) {
                                    val areAllPrevOfNextSolved =
                                        nextQuiz.subList(0, nextQuizIndex).all { ltv -> ltv.isSolved }

                                    if (areAllPrevOfNextSolved) {
                                        // Re-clicking this cell lets the game pick and focus the
                                        // new line.
                                        onClick(this)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the vertical line when this cell has no horizontal neighbours, or when the vertical
     * line has more than one cell and this cell's horizontal index exceeds its vertical index;
     * otherwise the horizontal line. As the horizontal list runs right to left, that index counts
     * cells to the right, while the vertical index counts cells above. Example: two cells to the
     * right and one above gives 2 > 1, so vertical.
     */
    fun getQuizLine(game: CrosswordGame): List<LetterTextView> {
        val viewsToTheSides = getViewsToTheSides(game)
        val viewsAboveAndBelow = getViewsAboveAndBelow(game)
        return if (viewsToTheSides.size == 1 || (viewsAboveAndBelow.size != 1 && viewsToTheSides.indexOf(
                this
            ) > viewsAboveAndBelow.indexOf(this))
        ) {
            viewsAboveAndBelow
        } else viewsToTheSides
    }

    fun getNextQuizLine(
        game: CrosswordGame,
        curLtvs: List<LetterTextView>
    ): List<LetterTextView> {
        val viewsToTheSides = getViewsToTheSides(game)
        val viewsAboveAndBelow = getViewsAboveAndBelow(game)
        // List equality tells which direction curLtvs is. From the horizontal line it switches to
        // the vertical one only if that has more than one cell; from any other list it takes the
        // vertical one only when the horizontal one is this cell alone.
        return if (if (curLtvs == viewsToTheSides) viewsAboveAndBelow.size > 1 else viewsToTheSides.size <= 1) {
            viewsAboveAndBelow
        } else viewsToTheSides
    }

    /**
     * Returns a list containing LetterTextViews to both the left and to the right of this LetterTextView.
     */
    private fun getViewsToTheSides(game: CrosswordGame): List<LetterTextView> {
        val views = ArrayList<LetterTextView>()
        // Finds this cell by equality in the flat board list; if it is absent the result is empty.
        val curViewLocation: Int = game.views.indexOfFirst { view -> this == view }

        if (curViewLocation != -1) {
            // Right neighbours, this cell and left neighbours are each ordered right to left, so
            // the whole word comes out reversed from reading order.
            views.addAll(addLetterViewsToTheRight(game, curViewLocation))
            views.add(this)
            views.addAll(addLetterViewsToTheLeft(game, curViewLocation))

            if (views.size < 2) shouldAlwaysGoUpAndDown = true
        }

        return views
    }

    /**
     * Returns a list of LetterTextViews to the right of this one (curView).
     * The list is ordered right to left.
     */
    private fun addLetterViewsToTheRight(
        game: CrosswordGame,
        curViewLocation: Int
    ): List<LetterTextView> {
        val views = ArrayList<LetterTextView>()
        var curColumn = curViewLocation + 1
        if (curColumn <= game.views.size - 1) {
            // Walks right until the column wraps to 0 or a non-letter cell is found, leaving
            // curColumn one past the last letter. Example: rowLength 5, this at 6, letters at 7
            // and 8, a block at 9: curColumn stops at 9 and 8, then 7 are added.
            while (curColumn % game.rowLength != 0 && game.views[curColumn] is LetterTextView) curColumn++
            val numberOfViewsToTheRight = curColumn - curViewLocation
            for (i in 1 until numberOfViewsToTheRight) {
                views.add(game.views[curColumn - i] as LetterTextView)
            }
        }
        return views
    }

    /**
     * Returns a list of LetterTextViews to the left of this one (curView).
     * The list is ordered right to left.
     */
    private fun addLetterViewsToTheLeft(
        game: CrosswordGame,
        curViewLocation: Int
    ): List<LetterTextView> {
        val views = ArrayList<LetterTextView>()
        var curColumn: Int = curViewLocation - 1
        if (curColumn >= 0) {
            // Walks left until index -1, the previous row's last column or a non-letter cell.
            // Example: rowLength 5, this at 8, letters at 5, 6 and 7: the loop stops at 4, whose
            // column is 4, and 7, 6, 5 are added.
            while (curColumn >= 0 && curColumn % game.rowLength != game.rowLength - 1 && game.views[curColumn] is LetterTextView) curColumn--
            val numberOfViewsToTheLeft = curViewLocation - curColumn
            for (i in 1 until numberOfViewsToTheLeft) {
                views.add(game.views[curViewLocation - i] as LetterTextView)
            }
        }
        return views
    }

    /**
     * Returns a list containing LetterTextViews above and below this LetterTextView.
     */
    private fun getViewsAboveAndBelow(game: CrosswordGame): List<LetterTextView> {
        val views = ArrayList<LetterTextView>()
        val curViewLocation: Int = game.views.indexOfFirst { view -> this == view }


        if (curViewLocation != -1) {
            // Cells above and below both come top to bottom, so this list is in reading order,
            // unlike the horizontal one.
            views.addAll(addLetterViewsAbove(game, curViewLocation))
            views.add(this)
            views.addAll(addLetterViewsBelow(game, curViewLocation))

            if (views.size < 2) shouldAlwaysGoToSides = true
        }

        return views
    }

    /**
     * Returns a list of LetterTextViews above this one (curView).
     * The list is ordered top to bottom.
     */
    private fun addLetterViewsAbove(game: CrosswordGame, curViewLocation: Int): List<LetterTextView> {
        val views = ArrayList<LetterTextView>()
        // top
        var rIndex = curViewLocation - game.rowLength
        if (rIndex >= 0) {
            // Steps up a row at a time until leaving the board or hitting a non-letter, then
            // collects downward from the row after the stop. Example: rowLength 5, this at 12,
            // letters at 7 and 2: rIndex goes 7, 2, -3, and 2 then 7 are added.
            while (rIndex >= 0 && game.views[rIndex] is LetterTextView) rIndex -= game.rowLength
            var rIndex2: Int = rIndex + game.rowLength
            while (rIndex2 != curViewLocation) {
                views.add(game.views[rIndex2] as LetterTextView)
                rIndex2 += game.rowLength
            }
        }
        return views
    }

    /**
     * Returns a list of LetterTextViews below this one (curView).
     * The list is ordered top to bottom.
     */
    private fun addLetterViewsBelow(game: CrosswordGame, curViewLocation: Int): List<LetterTextView> {
        val views = ArrayList<LetterTextView>()
        var botQuizBarrier: Int = curViewLocation + game.rowLength
        if (botQuizBarrier <= game.views.size - 1) {
            // Steps down until past the end of the list or a non-letter; every index from the row
            // below this one up to that barrier is a letter cell.
            while (botQuizBarrier < game.views.size && game.views[botQuizBarrier] is LetterTextView) botQuizBarrier += game.rowLength
            var rIndex2: Int = curViewLocation + game.rowLength
            while (rIndex2 != botQuizBarrier) {
                views.add(game.views[rIndex2] as LetterTextView)
                rIndex2 += game.rowLength
            }
        }
        return views
    }

    fun checkSolution(): Boolean {

        // Case-insensitive match of the shown letter against solLetter; null text counts as wrong.
        return if (tv.text == null || (tv.text.toString()
                .lowercase(Locale.ROOT) != solLetter.lowercase(Locale.ROOT))
        ) {
            false
        } else true
    }

    fun addParent(quiz: HasArrow) {
        parents.add(quiz)
    }

    fun revealSolution() {
        // Goes through setLetter so the letter is uppercased and every parent is notified.
        if (tv.text == null || tv.text != solLetter) {
            setLetter(solLetter)
        }
    }
}
