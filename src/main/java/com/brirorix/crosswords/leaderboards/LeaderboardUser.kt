/*
 * Leaderboard rows mapped from the database; the defaults give each class the no-arg constructor
 * the SDK's mapping needs.
 */
package com.brirorix.crosswords.leaderboards

import java.util.Locale

/**
 * A user's row on a leaderboard, filled from its node by name; [uid] is the node's key.
 */
open class LeaderboardUser {
    var uid = ""
    var name = ""
    var score = 0L

    open fun scoreText() = score.toString()
}

/**
 * A row whose score is a time in seconds, shown as m:ss.
 */
class TimeLeaderboardUser : LeaderboardUser() {
    /**
     * Locale.US keeps Latin digits; 125 seconds shows as 2:05.
     */
    override fun scoreText() = String.format(Locale.US, "%d:%02d", score / 60, score % 60)
}
