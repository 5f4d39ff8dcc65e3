/*
 * Each daily task keeps its progress count and claimed flag in preferences. The keys are formatted
 * from a string resource using the caller's date string and the constant's name, so passing a
 * different date reads and writes different values. updateProgress reads the stored count before
 * writing the new one, and claim sets the flag and logs an analytics event.
 */
package com.brirorix.crosswords.model.tasks

import android.content.Context
import android.os.Bundle
import com.brirorix.crosswords.R
import com.brirorix.crosswords.prefs.PrefsUtil
import com.google.firebase.analytics.FirebaseAnalytics

enum class DailyTask(val reward: Int) {
    SOLVE_100_CLUES(50),
    FINISH_3_GAMES(100),
    WIN_3_MULTIPLAYER_GAMES(200),
    ;

    fun getTitle(context: Context): String {
        return when (this) {
            SOLVE_100_CLUES -> context.getString(R.string.daily_task_solve_100)
            FINISH_3_GAMES -> context.getString(R.string.daily_task_finish_3_games)
            WIN_3_MULTIPLAYER_GAMES -> context.getString(R.string.daily_task_win_3_games)
        }
    }

    /**
     * This is the target the stored progress is measured against, and it matches the number in
     * each constant's name, for example 100 for SOLVE_100_CLUES.
     */
    val maxProgress: Int
        get() = when (this) {
            SOLVE_100_CLUES -> 100
            FINISH_3_GAMES -> 3
            WIN_3_MULTIPLAYER_GAMES -> 3
        }

    /**
     * Returns 0 when nothing has been stored for this task under curDate.
     */
    fun getCurrentProgress(context: Context, curDate: String): Int {
        val key = context.getString(R.string.daily_task_progress, curDate, name)
        return PrefsUtil.getIntPref(context, key, 0)
    }

    /**
     * Adds byProgress to the current stored value, so a negative byProgress lowers it.
     */
    fun updateProgress(context: Context, curDate: String, byProgress: Int) {
        // The stored value is not clamped to maxProgress, e.g. 98 + 5 stores 103.
        val currentProgress = getCurrentProgress(context, curDate)
        val key = context.getString(R.string.daily_task_progress, curDate, name)
        PrefsUtil.setIntPref(context, key, currentProgress + byProgress)
    }

    fun didClaim(context: Context, curDate: String): Boolean {
        val key = context.getString(R.string.daily_task_did_claim, curDate, name)
        return PrefsUtil.getBoolPref(context, key, false)
    }

    /**
     * The flag is written without checking didClaim or progress, so each repeated call leaves it
     * true and logs one more event.
     */
    fun claim(context: Context, curDate: String) {
        val key = context.getString(R.string.daily_task_did_claim, curDate, name)
        PrefsUtil.setBoolPref(context, key, true)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        // The event parameter is the constant's name, for example FINISH_3_GAMES.
        bundle.putString("type", name)
        firebaseAnalytics.logEvent("daily_task_claim", bundle)
    }
}
