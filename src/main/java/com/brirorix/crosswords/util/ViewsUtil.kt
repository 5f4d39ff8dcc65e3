/*
 * Helpers for laying out the crossword board in a RelativeLayout. The class creates view ids at
 * run time, reads block and arrow sizes from dimension resources, and places a tinted arrow beside
 * a cell. Because RelativeLayout rules point to sibling ids, drawArrowOnBoard needs the anchor
 * view to be a child of the layout with an id, which generateViewId can supply. The arrow's base
 * size comes from getArrowWidth and getArrowHeight and is then scaled.
 */
package com.brirorix.crosswords.util

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ABOVE
import android.widget.RelativeLayout.ALIGN_BOTTOM
import android.widget.RelativeLayout.ALIGN_LEFT
import android.widget.RelativeLayout.ALIGN_RIGHT
import android.widget.RelativeLayout.ALIGN_TOP
import android.widget.RelativeLayout.BELOW
import android.widget.RelativeLayout.LEFT_OF
import android.widget.RelativeLayout.LayoutParams
import android.widget.RelativeLayout.RIGHT_OF
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import com.brirorix.crosswords.R
import java.util.concurrent.atomic.AtomicInteger

object ViewsUtil {

    const val SOL_SIGN_FACTOR = 3

    /**
     * The first word of each name is the side of the anchor view the arrow is placed on; for
     * example, UP_LEFT goes ABOVE the view and RIGHT_DOWN goes RIGHT_OF it.
     */
    enum class Direction {
        LEFT,
        DOWN,
        LEFT_DOWN,
        DOWN_LEFT,
        UP_LEFT,
        RIGHT_DOWN
    }

    /**
     * This shared counter holds the next id to hand out, and it is atomic so that callers on
     * different threads each receive a distinct value.
     */
    private val sNextGeneratedId = AtomicInteger(1)

    /**
     * Generate a value suitable for use in View.setId(int).
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    fun generateViewId(): Int {
        // If another thread moves the counter between get and compareAndSet, the set fails and the
        // loop retries with the fresh value.
        while (true) {
            val result = sNextGeneratedId.get()
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            var newValue = result + 1
            val MAX_VALUE = 0x00FFFFFF
            if (newValue > MAX_VALUE) newValue = 1 // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                // The method returns the value it read, so the first call gives 1. The value
                // 0x00FFFFFF is handed out once, and then the counter wraps back to 1.
                return result
            }
        }
    }


    fun getBlockViewWidth(context: Context): Int {
        // getDimension returns pixels as a float, and toInt truncates it, so 41.7 becomes 41.
        return (context.resources.getDimension(R.dimen.block_view_width)).toInt()
    }

    fun getBlockViewHeight(context: Context): Int {
        return (context.resources.getDimension(R.dimen.block_view_height)).toInt()
    }

    fun getBlockViewMargin(context: Context): Int {
        return (context.resources.getDimension(R.dimen.block_view_margin)).toInt()
    }

    /**
     * Each gap between neighbouring blocks counts two margins. For example, 3 blocks of width 40
     * with margin 2 give 3*40 + 2*2*2 = 128, and a single block adds no margin.
     */
    fun getImageBlockViewWidth(context: Context, imageViewWidthInBlocks: Int): Int {
        return imageViewWidthInBlocks * getBlockViewWidth(context) +
                (imageViewWidthInBlocks - 1) * 2 * getBlockViewMargin(context)
    }

    fun getImageBlockViewHeight(context: Context, imageViewHeightInBlocks: Int): Int {
        return imageViewHeightInBlocks * getBlockViewHeight(context) +
                (imageViewHeightInBlocks - 1) * 2 * getBlockViewMargin(context)
    }

    fun getArrowWidth(context: Context, direction: Direction): Int {
        val width = when (direction) {
            Direction.LEFT -> context.resources.getDimension(R.dimen.arrow_width_15)
            Direction.DOWN -> context.resources.getDimension(R.dimen.arrow_width_10)
            // LEFT_DOWN and RIGHT_DOWN use the same size pair as DOWN_LEFT and UP_LEFT, with width
            // and height swapped (11 wide by 16 high versus 16 by 11).
            Direction.LEFT_DOWN, Direction.RIGHT_DOWN -> context.resources.getDimension(R.dimen.arrow_width_11)
            Direction.DOWN_LEFT, Direction.UP_LEFT -> context.resources.getDimension(R.dimen.arrow_width_16)
        }
        return width.toInt()
    }

    fun getArrowHeight(context: Context, direction: Direction): Int {
        val height = when (direction) {
            Direction.LEFT -> context.resources.getDimension(R.dimen.arrow_height_10)
            Direction.DOWN -> context.resources.getDimension(R.dimen.arrow_height_14)
            Direction.LEFT_DOWN, Direction.RIGHT_DOWN -> context.resources.getDimension(R.dimen.arrow_height_16)
            Direction.DOWN_LEFT, Direction.UP_LEFT -> context.resources.getDimension(R.dimen.arrow_height_11)
        }
        return height.toInt()
    }

    /**
     * Draw an arrow on the board next to [view], pointing in [direction].
     */
    fun drawArrowOnBoard(layout: RelativeLayout, view: View, direction: Direction) {
        // This unitless float scales both sides of the arrow; for example, a factor of 0.8 on a 15
        // px width gives 12.
        val factor = ResourcesCompat.getFloat(layout.resources, R.dimen.arrow_scale_factor)
        val context = layout.context
        val arrowWidth = (factor * getArrowWidth(context, direction)).toInt()
        val arrowHeight = (factor * getArrowHeight(context, direction)).toInt()
        val layoutParam = LayoutParams(arrowWidth, arrowHeight)

        // Each branch both picks the drawable and adds placement rules. Pairing ALIGN_TOP with
        // ALIGN_BOTTOM stretches the arrow to the anchor's height, and pairing ALIGN_LEFT with
        // ALIGN_RIGHT stretches it to the anchor's width, which overrides arrowHeight or
        // arrowWidth.
        val arrowDrawable = when (direction) {
            Direction.LEFT -> {
                layoutParam.addRule(LEFT_OF, view.id)
                layoutParam.addRule(ALIGN_TOP, view.id)
                layoutParam.addRule(ALIGN_BOTTOM, view.id)
                R.drawable.left_arrow
            }

            Direction.DOWN -> {
                layoutParam.addRule(BELOW, view.id)
                layoutParam.addRule(ALIGN_LEFT, view.id)
                layoutParam.addRule(ALIGN_RIGHT, view.id)
                R.drawable.down_arrow
            }

            Direction.LEFT_DOWN -> {
                layoutParam.addRule(LEFT_OF, view.id)
                layoutParam.addRule(ALIGN_TOP, view.id)
                layoutParam.addRule(ALIGN_BOTTOM, view.id)
                R.drawable.left_down_arrow
            }

            Direction.RIGHT_DOWN -> {
                layoutParam.addRule(RIGHT_OF, view.id)
                layoutParam.addRule(ALIGN_TOP, view.id)
                layoutParam.addRule(ALIGN_BOTTOM, view.id)
                R.drawable.right_down_arrow
            }

            Direction.DOWN_LEFT -> {
                layoutParam.addRule(BELOW, view.id)
                layoutParam.addRule(ALIGN_LEFT, view.id)
                layoutParam.addRule(ALIGN_RIGHT, view.id)
                R.drawable.down_left_arrow
            }

            Direction.UP_LEFT -> {
                layoutParam.addRule(ABOVE, view.id)
                layoutParam.addRule(ALIGN_LEFT, view.id)
                layoutParam.addRule(ALIGN_RIGHT, view.id)
                R.drawable.up_left_arrow
            }
        }

        val arrowContext = view.context
        val imageView = ImageView(arrowContext)
        imageView.setImageDrawable(
            arrowContext.resources.getDrawable(arrowDrawable)
        )
        // The tint replaces the drawable's own colours, so every arrow is drawn in
        // primaryTextColor.
        ImageViewCompat.setImageTintList(imageView,
            ColorStateList.valueOf(arrowContext.resources.getColor(R.color.primaryTextColor)))
        // The rules in layoutParam resolve against view only when view is a child of this same
        // layout.
        layout.addView(imageView, layoutParam)
    }
}
