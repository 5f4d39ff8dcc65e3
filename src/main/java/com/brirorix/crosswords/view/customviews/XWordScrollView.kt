/*
 * Vertical scroller of the board that can also bring a given rectangle into view on both axes by
 * driving its HorizontalScrollView child. It relies on the nesting shown in its doc, and
 * smoothScrollTo does nothing if the first child or grandchild is missing or of another type.
 */
package com.brirorix.crosswords.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ScrollView

/**
 * The board's scroller. It scrolls up and down, and the HorizontalScrollView that is its child
 * scrolls sideways, so a board wider and taller than the screen can be seen whole:
 *
 *     XWordScrollView > HorizontalScrollView > the board
 */
class XWordScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * Scrolls as little as needed, both ways, to show the rectangle from [left] to [right] and
     * [top] to [bottom] in the board's coordinates, for instance a cell's bounds.
     */
    fun smoothScrollTo(left: Int, right: Int, top: Int, bottom: Int) {
        val horizontal = getChildAt(0) as? HorizontalScrollView ?: return
        val board = horizontal.getChildAt(0) ?: return
        // The board's place in each scroller's content.
        val x = board.left
        val y = horizontal.top + board.top
        // The vertical pass uses this view's scrollY and height; the horizontal pass uses the
        // child's own scrollX and width.
        smoothScrollTo(0, scrollToShow(scrollY, height, y + top, y + bottom))
        horizontal.smoothScrollTo(scrollToShow(horizontal.scrollX, horizontal.width, x + left, x + right), 0)
    }

    /**
     * The scroll position nearest to [scroll] at which [start]..[end] fits in [size] pixels.
     */
    private fun scrollToShow(scroll: Int, size: Int, start: Int, end: Int): Int = when {
        // With scroll 300 and size 500, rows 300..800 are visible: a cell at 250..350 scrolls to
        // 250, one at 780..880 scrolls to 380, and one at 400..500 stays at 300.
        start < scroll -> start
        end > scroll + size -> end - size
        else -> scroll
    }
}
