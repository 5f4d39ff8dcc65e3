/*
 * Sends the user's scores to the leaderboards. The daily reports overwrite the user's node with
 * its name and a score. The multiplayer report first asks the server for the day, then adds one
 * win in a transaction.
 */
package com.brirorix.crosswords.leaderboards

import android.content.Context
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.prefs.PrefsUtil
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

/**
 * Writes the signed-in user's scores to the leaderboards of [LeaderboardType].
 */
object Leaderboards {

    /** The number of dailies the user has solved. */
    fun reportDailyScore(context: Context, user: FirebaseUser) {
        // The count comes from local prefs, so the board holds whatever this device counted,
        // written over the old value.
        LeaderboardType.DAILIES_SOLVED.getLeaderboardRef(emptyArray()).child(user.uid)
            .setValue(mapOf("name" to user.displayName, "score" to PrefsUtil.getNumOfDailyCrosswordsSolved(context)))
    }

    /** The time, in seconds, the user took on the daily of [curDate]. */
    @Suppress("UNUSED_PARAMETER")
    fun reportDailyGameTimeScore(context: Context, user: FirebaseUser, curDate: String, gameTime: Long) {
        LeaderboardType.DAILY_GAME_TIME.getLeaderboardRef(arrayOf(curDate)).child(user.uid)
            .setValue(mapOf("name" to user.displayName, "score" to gameTime))
    }

    /** One more multiplayer win in the current month (the server's day). */
    fun reportMultiplayerWin(user: FirebaseUser) {
        // The month comes from the server's day: curDate is split on dashes into day, month and
        // year, and fewer than three parts throws.
        FunctionsUtil.getDailyTime { dailyTime ->
            val (_, month, year) = dailyTime.curDate.split("-")
            LeaderboardType.MULTIPLAYER_MONTHLY_WINS.getLeaderboardRef(arrayOf(month, year)).child(user.uid)
                .runTransaction(object : Transaction.Handler {
                    override fun doTransaction(currentData: MutableData): Transaction.Result {
                        // The SDK may run this more than once, first on a cached or empty node, so
                        // a missing score counts as 0; a score of 4 becomes 5, and the name is
                        // rewritten too.
                        val wins = currentData.child("score").getValue(Long::class.java) ?: 0L
                        currentData.value = mapOf("name" to user.displayName, "score" to wins + 1)
                        return Transaction.success(currentData)
                    }

                    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {}
                }, false)
        }
    }
}
