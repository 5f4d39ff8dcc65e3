/*
 * Orders the tiers; their ordinals, 0 to 3, index the targets and the rewards.
 */
package com.brirorix.crosswords.achievements

/**
 * The tiers of an achievement, in order; a single-time achievement goes from NONE to THREE_STARS.
 */
enum class Stars {
    NONE,
    ONE_STAR,
    TWO_STARS,
    THREE_STARS,
}
