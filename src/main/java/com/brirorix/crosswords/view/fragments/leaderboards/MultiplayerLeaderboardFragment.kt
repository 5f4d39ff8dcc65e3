/*
 * Leaderboard page for one date, whose query depends on that date. The date comes from the
 * arguments. When no date is given, it is fetched as the current daily date instead. The date is
 * split into parts that select the query. The inherited listener is attached to that query between
 * onStart and onStop, so updates arrive only while the page is visible.
 */
package com.brirorix.crosswords.view.fragments.leaderboards

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.leaderboards.LeaderboardType
import com.google.firebase.database.Query

class MultiplayerLeaderboardFragment : LeaderboardFragment() {

    private var leaderboardsQuery : Query? = null
    private var date : String? = null

    companion object {
        /**
         * The key holds the date string that is passed to newInstance.
         */
        private const val ARG_DATE = "time"

        fun newInstance(leaderboardType: LeaderboardType, date: String?) : MultiplayerLeaderboardFragment {
            val fragment = MultiplayerLeaderboardFragment()
            val args = Bundle()
            args.putString(LEADERBOARD_TYPE_KEY, leaderboardType.name)
            args.putString(ARG_DATE, date)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null date means the current daily date, which is fetched asynchronously below.
        date = requireArguments().getString(ARG_DATE)

        if (date != null) {
            fetchDataByDate(date!!)
        } else {
            FunctionsUtil.getDailyTime { dailyTime ->
                if (isAdded && _binding != null) {
                    fetchDataByDate(dailyTime.curDate)
                }
            }
        }
    }

    private fun fetchDataByDate(date: String) {
        // Only a value with exactly three dash-separated parts is used. For "a-b-c" the query gets
        // "b" and "c". Any other shape builds no query.
        val strings = date.split("-")
        if (strings.size != 3) {
            return
        }
        leaderboardsQuery = leaderboardType.getLeaderboardQuery(arrayOf(strings[1], strings[2]))
        // Before onStart, onStart adds the listener itself.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            leaderboardsQuery!!.addValueEventListener(listener)
        }

    }

    override fun onStart() {
        super.onStart()

        leaderboardsQuery?.addValueEventListener(listener)
    }

    override fun onStop() {
        // Removed before super.onStop, mirroring the add in onStart, so a stopped page gets no
        // updates.
        leaderboardsQuery?.removeEventListener(listener)

        super.onStop()
    }
}
