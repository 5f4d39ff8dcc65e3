/*
 * Base of every board cell: a RelativeLayout that holds the game engine and places itself on the
 * board through id-based rules relative to its left and upper neighbours. The board calls
 * drawOnBoard on each cell in an order where both neighbours are already placed, so RIGHT_OF and
 * BELOW can point at their ids. drawCell is the shared one-block version of that placement, and
 * the three focus methods are what the game uses to highlight or clear a cell.
 */
package com.brirorix.crosswords.view.blocks

import android.content.Context
import android.widget.RelativeLayout
import com.brirorix.crosswords.game.GameEngine
import com.brirorix.crosswords.util.ViewsUtil

/**
 * One cell of the board: a letter, a clue, a two-clue cell or (part of) a picture clue. Cells are
 * placed on the board's RelativeLayout next to each other by id.
 */
abstract class BlockView(context: Context, protected val gameEngine: GameEngine) : RelativeLayout(context) {

    /**
     * This cell's index in the board's views; -1 while it is not on the board.
     */
    val curViewLocation: Int
        get() = gameEngine.getCurViewLocation(this)

    /**
     * Adds this cell to [relativeLayout], to the right of [viewToTheLeft] and below [viewAbove]
     * (at the layout's edge when null). Both neighbours are already on the board.
     */
    abstract fun drawOnBoard(relativeLayout: RelativeLayout, viewToTheLeft: BlockView?, viewAbove: BlockView?)

    /**
     * drawOnBoard for a cell of one block's size.
     */
    protected fun drawCell(relativeLayout: RelativeLayout, viewToTheLeft: BlockView?, viewAbove: BlockView?) {
        // Every one-block cell gets the same width and height from ViewsUtil, so rows and columns
        // line up.
        val params = RelativeLayout.LayoutParams(
            ViewsUtil.getBlockViewWidth(context), ViewsUtil.getBlockViewHeight(context)
        )
        val margin = ViewsUtil.getBlockViewMargin(context)
        // Each cell carries the margin on all four sides, so adjacent cells end up twice the
        // margin apart.
        params.setMargins(margin, margin, margin, margin)
        if (viewToTheLeft == null) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        } else {
            // RIGHT_OF and BELOW are resolved by id, so a neighbour must carry a real view id when
            // this rule is added.
            params.addRule(RelativeLayout.RIGHT_OF, viewToTheLeft.id)
        }
        if (viewAbove == null) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else {
            params.addRule(RelativeLayout.BELOW, viewAbove.id)
        }
        relativeLayout.addView(this, params)
    }

    abstract fun gainFocus()
    abstract fun gainPartialFocus()
    abstract fun lostFocus()
}
