package com.brirorix.crosswords.view.viewpager.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages shrink and fade as they slide away from the middle.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = max(0.85f, 1 - abs(position))
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = if (abs(position) > 1) 0f else 0.5f + (scale - 0.85f) / 0.15f * 0.5f
    }
}
