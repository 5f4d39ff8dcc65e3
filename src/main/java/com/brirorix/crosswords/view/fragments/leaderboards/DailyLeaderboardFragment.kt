/*
 * Builds a leaderboard query for the server's current day and keeps the inherited listener
 * attached to it only while the fragment is started. onCreate asks for the daily time
 * asynchronously. The answer may come before or after onStart, so the callback attaches the
 * listener itself when the fragment is already started, and onStart covers the case where the
 * query was ready first. onStop detaches it.
 */
package com.brirorix.crosswords.view.fragments.leaderboards

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.leaderboards.LeaderboardType
import com.google.firebase.database.Query

/**
 * A leaderboard of the dailies; its query is made for the server's day.
 */
class DailyLeaderboardFragment : LeaderboardFragment() {

    /**
     * Null until the server's daily time arrives, so onStart and onStop do nothing before then.
     */
    private var leaderboardsQuery: Query? = null

    companion object {
        fun newInstance(leaderboardType: LeaderboardType) = DailyLeaderboardFragment().apply {
            arguments = Bundle().apply { putString(LEADERBOARD_TYPE_KEY, leaderboardType.name) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FunctionsUtil.getDailyTime { dailyTime ->
            leaderboardsQuery = leaderboardType.getLeaderboardQuery(arrayOf(dailyTime.curDate))
            // Once started, onStart has passed without a query.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                leaderboardsQuery!!.addValueEventListener(listener)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        leaderboardsQuery?.addValueEventListener(listener)
    }

    override fun onStop() {
        leaderboardsQuery?.removeEventListener(listener)
        super.onStop()
    }
}
