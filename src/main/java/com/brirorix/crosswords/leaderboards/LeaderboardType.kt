/*
 * Names each leaderboard, its shown title, the class its rows are read into, and whether a higher
 * score ranks higher. getLeaderboardRef turns the type and its args into a database path.
 * getLeaderboardQuery sorts and trims that node, and getLeaderboardFragment picks the screen that
 * shows it.
 */
package com.brirorix.crosswords.leaderboards

import androidx.fragment.app.Fragment
import com.brirorix.crosswords.view.fragments.leaderboards.DailyLeaderboardFragment
import com.brirorix.crosswords.view.fragments.leaderboards.MultiplayerLeaderboardFragment
import com.google.firebase.Firebase
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.database

/**
 * The leaderboards, each at leaderboards/{name}/... in the database, a node per user holding
 * its name and score.
 */
enum class LeaderboardType(
    val title: String,
    val leaderboardClass: Class<out LeaderboardUser>,
    val isDescending: Boolean
) {
    /** How many dailies each user solved. */
    DAILIES_SOLVED("المسهمات اليومية", LeaderboardUser::class.java, true),
    /** The day's daily by its time in seconds, fastest first; args: the day, "dd-MM-yyyy". */
    DAILY_GAME_TIME("أسرع حل اليوم", TimeLeaderboardUser::class.java, false),
    /** Multiplayer wins of a month; args: month, year. */
    MULTIPLAYER_MONTHLY_WINS("الانتصارات", LeaderboardUser::class.java, true);

    /**
     * The board's node; a month is kept without a leading zero, so "03" and "3" are one month.
     */
    fun getLeaderboardRef(args: Array<String>): DatabaseReference {
        // The enum constant's name is part of the path, so renaming a constant points it at a new,
        // empty node.
        val ref = Firebase.database.reference.child("leaderboards").child(name)
        return when (this) {
            DAILIES_SOLVED -> ref
            DAILY_GAME_TIME -> ref.child(args[0])
            // Example: args of 03 and a year y give leaderboards/MULTIPLAYER_MONTHLY_WINS/y/3; a
            // month that is not a number throws NumberFormatException.
            MULTIPLAYER_MONTHLY_WINS -> ref.child(args[1]).child(args[0].toInt().toString())
        }
    }

    /**
     * The best [LIMIT] users; a query's children always come in ascending order of score.
     */
    fun getLeaderboardQuery(args: Array<String>): Query {
        val query = getLeaderboardRef(args).orderByChild("score")
        // limitToLast keeps the hundred highest scores of a descending board, and limitToFirst the
        // hundred lowest times; either way, a descending list reads best from its end.
        return if (isDescending) query.limitToLast(LIMIT) else query.limitToFirst(LIMIT)
    }

    fun getLeaderboardFragment(date: String? = null): Fragment =
        if (this == MULTIPLAYER_MONTHLY_WINS) MultiplayerLeaderboardFragment.newInstance(this, date)
        else DailyLeaderboardFragment.newInstance(this)

    private companion object {
        const val LIMIT = 100
    }
}
