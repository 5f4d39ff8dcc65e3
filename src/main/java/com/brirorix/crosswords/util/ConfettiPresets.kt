/*
 * Returns lists of Konfetti Party settings for celebration effects. Most presets build one base
 * Party and derive variants from it with copy. The variants therefore share colours, damping and
 * timing while changing speed, spread, angle, position or emitter. explode sets no colours, so it
 * keeps Party's default colours, and festive and explode can add a caller-supplied drawable shape.
 */
package com.brirorix.crosswords.util

import android.graphics.Color
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

/**
 * Provides some presets of [Party] configurations which can be used in our app.
 *
 * Presets include: [festive], [explode], [parade], [rain].
 */
object ConfettiPresets {
    /**
     * This palette is shared by festive, parade and rain.
     */
    private val colors = listOf(Color.RED, Color.MAGENTA, Color.GREEN, Color.YELLOW, Color.WHITE, Color.CYAN)

    fun festive(drawable: Shape.DrawableShape? = null): List<Party> {
        // LARGE appears twice, so it fills two of the three entries and random size picks lean
        // toward large pieces.
        val sizes = listOf(Size.SMALL, Size.LARGE, Size.LARGE)
        // filterNotNull drops the optional drawable when none is passed, leaving only squares and
        // circles.
        val shapes = listOf(Shape.Square, Shape.Circle, drawable).filterNotNull()
        val rotation = Rotation()

        // Angle 270 aims straight up from the bottom centre of the view, and this party emits at
        // most 50 pieces over 150 ms.
        val baseParty = Party(
            angle = 270,
            spread = 45,
            speed = 30f,
            maxSpeed = 50f,
            damping = 0.9f,
            size = sizes,
            colors = colors,
            shapes = shapes,
            timeToLive = 3000L,
            position = Position.Relative(0.5, 1.0),
            rotation = rotation,
            emitter = Emitter(duration = 150L, TimeUnit.MILLISECONDS).max(50)
        )
        // The copies add two narrow fast bursts with spread 10 and one wide burst with spread 120
        // from the same point. Together the four parties give at most 50 + 10 + 40 + 10 = 110
        // pieces.
        return listOf(
            baseParty,
            baseParty.copy(speed = 55f, maxSpeed = 65f, spread = 10, emitter = Emitter(100L, TimeUnit.MILLISECONDS).max(10)),
            baseParty.copy(speed = 50f, maxSpeed = 60f, spread = 120, emitter = Emitter(100L, TimeUnit.MILLISECONDS).max(40)),
            baseParty.copy(speed = 65f, maxSpeed = 80f, spread = 10, emitter = Emitter(100L, TimeUnit.MILLISECONDS).max(10)),
        )
    }

    fun explode(drawable: Shape.DrawableShape, x: Float, y: Float): List<Party> {
        val sizes = listOf(Size(20))
        val shapes = listOf(drawable)

        // Pieces start at the absolute pixel point (x, y) rather than at a fraction of the view.
        // Speed runs from 0 up to 30, so pieces travel different distances, and every piece uses
        // the given drawable at the fixed size 20.
        val baseParty = Party(
            angle = 0,
            spread = 180,
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            size = sizes,
            shapes = shapes,
            emitter = Emitter(duration = 100L, TimeUnit.MILLISECONDS).max(50),
            position = Position.Absolute(x, y),
        )
        return listOf(
            baseParty
        )
    }

    /**
     * Two streams start from the middle of the left and right edges, each emitting 30 pieces per
     * second for 5 seconds, about 150 pieces per side.
     */
    fun parade(): List<Party> {
        val baseParty = Party(
            speed = 10f,
            maxSpeed = 30f,
            damping = 0.9f,
            angle = -45,
            spread = 30,
            colors = colors,
            position = Position.Relative(0.0, 0.5),
            emitter = Emitter(duration = 5L, TimeUnit.SECONDS).perSecond(30)
        )
        // Subtracting 90 turns -45 into -135, which mirrors the left stream, so both sides aim
        // upward and toward the centre.
        val rightParty = baseParty.copy(
            angle = baseParty.angle - 90,
            position = Position.Relative(1.0, 0.5)
        )
        return listOf(baseParty, rightParty)
    }

    fun rain(): List<Party> {
        // between spreads the emission point along the whole top edge. Angle 90 sends pieces
        // downward, and at 100 per second for 5 seconds this gives about 500 pieces.
        return listOf(
            Party(
                angle = 90,
                spread = 360,
                speed = 0f,
                maxSpeed = 15f,
                damping = 0.9f,
                colors = colors,
                emitter = Emitter(duration = 5L, TimeUnit.SECONDS).perSecond(100),
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0))
            )
        )
    }
}
