/*
 * Holds a serializable date string and a millisecond countdown, and formats both for display.
 */
package com.brirorix.crosswords.model

import java.io.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DailyTime(
    val curDate: String,
    val millisUntilNextDay: Long
) : Serializable {
    val date: String
        get() = curDate.replace("-", "/")
    val timeLeft: String
        get() {
            // Seconds are dropped, so 5,400,000 ms gives "1h 30m" and 3,600,000 gives "1h". Under
            // one hour only minutes show, so 0 gives "0m".
            return millisUntilNextDay.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, _, _ ->
                if (hours == 0L) "${minutes}m" else if (minutes == 0) "${hours}h" else "${hours}h ${minutes}m"
            }
        }
}
