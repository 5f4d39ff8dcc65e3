/*
 * Fills in grid animation parameters for each child from the grid's span count. It falls back to
 * RecyclerView's own handling when there is no adapter or the layout manager is not a
 * GridLayoutManager.
 */
package com.brirorix.crosswords.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView on a GridLayoutManager that can run a grid layout animation
 * (`android:layoutAnimation` of a `gridLayoutAnimation`), which needs each child's row and column.
 */
class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        val layoutManager = layoutManager
        if (adapter == null || layoutManager !is GridLayoutManager) {
            return super.attachLayoutAnimationParameters(child, params, index, count)
        }
        // Reuses the params' animation object when it is already the grid kind; otherwise it
        // attaches a new one.
        val animationParams = params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
        val columns = layoutManager.spanCount
        animationParams.count = count
        animationParams.index = index
        animationParams.columnsCount = columns
        // Rows round up: 10 items in 3 columns give 4 rows, and item 7 lands at row 2, column 1.
        animationParams.rowsCount = (count + columns - 1) / columns
        animationParams.column = index % columns
        animationParams.row = index / columns
    }
}
