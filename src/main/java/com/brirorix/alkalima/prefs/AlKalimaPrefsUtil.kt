/*
 * Reads and writes the daily word game's values in the default SharedPreferences, with each key
 * taken from a string resource and looked up through the Context on every call. A new day goes
 * through setCurrentDaily, which replaces the word and the date and clears the per-day state in
 * one step. The game then saves its entered letters with setCurrentDailyGameState and sets the
 * solve flags. Every write uses apply, so later reads see the value at once while the disk write
 * happens in the background.
 */
package com.brirorix.alkalima.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.brirorix.crosswords.R

/**
 * The daily word game's state on the device, in the default SharedPreferences: today's word and
 * its day, the letters entered for it, and whether it and any daily word were solved.
 */
object AlKalimaPrefsUtil {

    private fun prefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing boolean reads as false, so on a fresh install nothing counts as solved.
     */
    private fun getBool(context: Context, key: Int) = prefs(context).getBoolean(context.getString(key), false)

    private fun setBool(context: Context, key: Int, value: Boolean) =
        prefs(context).edit().putBoolean(context.getString(key), value).apply()

    fun getCurrentDaily(context: Context): String? =
        prefs(context).getString(context.getString(R.string.alkalima_key_current_daily), null)

    /**
     * The day ("dd-MM-yyyy") of the stored word.
     */
    fun getCurrentDailyDate(context: Context): String? =
        prefs(context).getString(context.getString(R.string.words_last_update_time), null)

    /**
     * Stores the word of a new day, which starts with no letters entered and unsolved.
     */
    fun setCurrentDaily(context: Context, word: String, date: String) {
        // One editor writes the word, the date, the cleared letters and the reset flag together,
        // so no reader sees a new word with the old day's letters. didSolveADailyWord is left as
        // it was.
        prefs(context).edit()
            .putString(context.getString(R.string.alkalima_key_current_daily), word)
            .putString(context.getString(R.string.words_last_update_time), date)
            .remove(context.getString(R.string.alkalima_key_current_daily_state))
            .putBoolean(context.getString(R.string.alkalima_key_is_current_daily_solved), false)
            .apply()
    }

    fun getCurrentDailyGameState(context: Context): String? =
        prefs(context).getString(context.getString(R.string.alkalima_key_current_daily_state), null)

    fun setCurrentDailyGameState(context: Context, state: String) =
        prefs(context).edit().putString(context.getString(R.string.alkalima_key_current_daily_state), state).apply()

    fun didSolveADailyWord(context: Context): Boolean = getBool(context, R.string.did_solve_a_daily_word)

    fun setSolvedADailyWord(context: Context, solved: Boolean) =
        setBool(context, R.string.did_solve_a_daily_word, solved)

    fun isCurrentDailySolved(context: Context): Boolean =
        getBool(context, R.string.alkalima_key_is_current_daily_solved)

    fun setIsCurrentDailySolved(context: Context, solved: Boolean) =
        setBool(context, R.string.alkalima_key_is_current_daily_solved, solved)
}
