/*
 * Dialog that asks the activity for the daily time, fetched or cached, and fills the reset
 * countdown and the task list only inside that callback, so both stay empty until the time
 * arrives. The adapter's tap callback re-checks progress and claim state for the same date before
 * claiming and adding the reward, so tapping an unfinished or already claimed task does nothing.
 */
package com.brirorix.crosswords.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.tasks.DailyTasksAdapter

/**
 * Today's tasks with their progress and the time until they reset. Tapping a done task adds its
 * coins, once a day.
 */
class DailyTasksDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_daily_tasks, container, false)
        val activity = requireActivity() as MainActivity
        // The date this callback provides is the one every progress and claim check below uses.
        activity.getOrFetchDailyTime { dailyTime ->
            val date = dailyTime.curDate
            view.findViewById<TextView>(R.id.time_reset_tv).text = dailyTime.timeLeft
            view.findViewById<RecyclerView>(R.id.daily_tasks_recycler_view).adapter =
                DailyTasksAdapter(date) { task ->
                    if (task.getCurrentProgress(activity, date) >= task.maxProgress && !task.didClaim(activity, date)) {
                        task.claim(activity, date)
                        activity.addCoins(task.reward)
                    }
                }
        }
        return view
    }
}
