/*
 * Draws a determinate progress ring itself: onDraw paints a full background circle, a round-capped
 * arc from twelve o'clock whose sweep is progress over max, and the title centred in the ring. The
 * init block reads every paint setting once from the styled attributes, with defaults, and
 * recycles the TypedArray. setProgressColor and title change a paint or the text later and
 * invalidate so the view redraws. The ring is recomputed from the size and padding on every draw,
 * so no layout state is kept.
 */
package com.brirorix.crosswords.view.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.brirorix.crosswords.R

/**
 * A ring that fills clockwise from the top with [getProgress] out of [getMax], and a [title] in its
 * middle. Its colours, ring width and title come from the `cpb_*` attributes, for instance through
 * the style Widget.ProgressBar.CircularProgressBar.InGame. It takes no platform progress bar style,
 * so it is never indeterminate, and it needs a fixed size.
 */
class CircularProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs, 0) {

    constructor(context: Context) : this(context, null)

    /**
     * Stroke style makes the oval and the arc outlines of strokeWidth.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Round caps add half a stroke past each end of the arc.
        strokeCap = Paint.Cap.ROUND
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val ring = RectF()

    /**
     * The setter redraws the view; the assignment in init also goes through it.
     */
    var title: String = ""
        set(value) {
            field = value
            invalidate()
        }

    init {
        val density = resources.displayMetrics.density
        // attrs is null when the one-argument constructor is used; every value that is not found
        // then falls back to the defaults below.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        try {
            backgroundPaint.color = a.getColor(R.styleable.CircularProgressBar_cpb_backgroundColor, Color.LTGRAY)
            progressPaint.color = a.getColor(R.styleable.CircularProgressBar_cpb_progressColor, Color.BLUE)
            // Defaults to 4 dp; both paints share this width, so the arc exactly covers the
            // background ring.
            val strokeWidth = a.getDimension(R.styleable.CircularProgressBar_cpb_strokeWidth, 4 * density)
            backgroundPaint.strokeWidth = strokeWidth
            progressPaint.strokeWidth = strokeWidth
            title = a.getString(R.styleable.CircularProgressBar_cpb_title) ?: ""
            titlePaint.color = a.getColor(R.styleable.CircularProgressBar_cpb_titleColor, Color.BLACK)
            titlePaint.textSize = a.getDimension(R.styleable.CircularProgressBar_cpb_titleTextSize, 14 * density)
            if (a.getBoolean(R.styleable.CircularProgressBar_cpb_hasShadow, false)) {
                // A grey shadow with a 2 dp blur, shifted 1 dp down.
                titlePaint.setShadowLayer(2 * density, 0f, density, Color.GRAY)
            }
        } finally {
            a.recycle()
        }
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The ring is drawn inside the padding, half a stroke in from the edges.
        val inset = progressPaint.strokeWidth / 2
        ring.set(
            paddingLeft + inset, paddingTop + inset,
            width - paddingRight - inset, height - paddingBottom - inset
        )
        canvas.drawOval(ring, backgroundPaint)
        // The sweep is in degrees: progress 30 of max 120 gives 90, a quarter ring clockwise from
        // the top.
        canvas.drawArc(ring, -90f, 360f * progress / max, false, progressPaint)
        // The text's baseline goes where its middle sits at the ring's centre.
        val baseline = ring.centerY() - (titlePaint.descent() + titlePaint.ascent()) / 2
        canvas.drawText(title, ring.centerX(), baseline, titlePaint)
    }
}
