/*
 * Scales a page from full size down to MIN_SCALE as it moves off centre and ties its alpha to that
 * scale; a page more than one width away is made invisible.
 */
package com.brirorix.crosswords.view.viewpager.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Shrinks and fades a page as it slides away from the middle of the pager.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // position is 0 for the page in view, -1 and 1 for its neighbours.
        if (abs(position) > 1) {
            page.alpha = 0f
            return
        }
        val scale = max(MIN_SCALE, 1 - abs(position))
        page.scaleX = scale
        page.scaleY = scale
        // Maps scale 0.85–1 onto alpha 0.5–1: position 0.1 gives scale 0.9 and alpha about 0.67.
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
