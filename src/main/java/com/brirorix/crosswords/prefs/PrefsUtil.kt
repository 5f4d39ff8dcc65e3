/*
 * Wraps the default SharedPreferences in named getters and setters. The fixed keys come from
 * string resources resolved through the given Context, while the generic Bool and Int helpers take
 * raw key strings. Every setter writes with apply, so the next read sees the new value at once and
 * the disk gets it later; nothing is cached here.
 */
package com.brirorix.crosswords.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.brirorix.crosswords.R
import com.google.firebase.auth.FirebaseUser

/**
 * The player's state that lives on the device: coins, the current games, the packs counts, the
 * dailies solved and the settings. Everything is in the default SharedPreferences, which the
 * settings screen writes too. Callers use either form: `PrefsUtil.getCoinsCount(context)` or
 * `context.getCoinsCount()`.
 */
class PrefsUtil {
    companion object {

        /**
         * Fetched on every call; the framework keeps one instance per preferences file, so every
         * method reads and writes the same data.
         */
        private fun prefs(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * key is a string resource id, so the stored name is that resource's text; two ids with
         * the same text would share one value.
         */
        private fun getInt(context: Context, key: Int, defValue: Int) =
            prefs(context).getInt(context.getString(key), defValue)

        private fun setInt(context: Context, key: Int, value: Int) =
            prefs(context).edit().putInt(context.getString(key), value).apply()

        fun getCoinsCount(context: Context): Int = getInt(context, R.string.coins_key, 0)

        fun setCoinsCount(context: Context, coins: Int) = setInt(context, R.string.coins_key, coins)

        /**
         * Reads the count and stores the sum: 40 coins increased by 25 store 65.
         */
        fun increaseCoinsCount(context: Context, coins: Int) =
            setCoinsCount(context, getCoinsCount(context) + coins)

        /**
         * Stores the count minus coins with no check of its own: 40 coins decreased by 15 store
         * 25.
         */
        fun decreaseCoinsCount(context: Context, coins: Int) =
            setCoinsCount(context, getCoinsCount(context) - coins)

        /**
         * These take the stored key as a string, not a resource id.
         */
        fun getBoolPref(context: Context, key: String, defValue: Boolean): Boolean =
            prefs(context).getBoolean(key, defValue)

        fun setBoolPref(context: Context, key: String, value: Boolean) =
            prefs(context).edit().putBoolean(key, value).apply()

        fun getIntPref(context: Context, key: String, defValue: Int): Int =
            prefs(context).getInt(key, defValue)

        fun setIntPref(context: Context, key: String, value: Int) =
            prefs(context).edit().putInt(key, value).apply()

        /**
         * The overall number of the current arrow-word, from 1: game 4 of pack 2 is 34.
         */
        fun getCurGame(context: Context): Int = getInt(context, R.string.cur_game_key, 1)

        fun setCurGame(context: Context, curGame: Int) = setInt(context, R.string.cur_game_key, curGame)

        /**
         * Starts at 1 like getCurGame and is kept under its own key.
         */
        fun getCurCrosslate(context: Context): Int = getInt(context, R.string.cur_crosslate_key, 1)

        fun setCurCrosslate(context: Context, curCrosslate: Int) =
            setInt(context, R.string.cur_crosslate_key, curCrosslate)

        /**
         * Defaults to 1, so before any count is saved, one pack is assumed.
         */
        fun getPacksCount(context: Context): Int = getInt(context, R.string.packs_count_key, 1)

        fun setPacksCount(context: Context, count: Int) = setInt(context, R.string.packs_count_key, count)

        fun getCrosslatePacksCount(context: Context): Int =
            getInt(context, R.string.crosslate_packs_count_key, 1)

        fun setCrosslatePacksCount(context: Context, count: Int) =
            setInt(context, R.string.crosslate_packs_count_key, count)

        fun getNumOfDailyCrosswordsSolved(context: Context): Int =
            getInt(context, R.string.num_of_dailies_finished, 0)

        fun setNumOfDailyCrosswordsSolved(context: Context, count: Int) =
            setInt(context, R.string.num_of_dailies_finished, count)

        /**
         * Both settings read as on until the user turns them off.
         */
        fun isGameSoundOn(context: Context): Boolean =
            prefs(context).getBoolean(context.getString(R.string.is_sound_on), true)

        fun isDeviceKeyboardOn(context: Context): Boolean =
            prefs(context).getBoolean(context.getString(R.string.is_device_keyboard_on), true)

        /**
         * The user whose invite link opened the app.
         */
        fun getReferringUser(context: Context): String? =
            prefs(context).getString(context.getString(R.string.referring_user_key), null)

        /**
         * Overwrites any earlier referring user.
         */
        fun setReferringUser(context: Context, uid: String) =
            prefs(context).edit().putString(context.getString(R.string.referring_user_key), uid).apply()

        /**
         * The name that the account screens show for a signed-in user.
         */
        fun getDisplayName(user: FirebaseUser): CharSequence? = user.displayName

        // The same members as extensions of Context.

        @JvmName("coinsCountOf")
        fun Context.getCoinsCount() = getCoinsCount(this)

        /**
         * Each extension gets its own JVM name because, once compiled, it takes the same Context
         * parameter as the member it wraps, and the two would clash; Kotlin callers still use the
         * Kotlin name.
         */
        @JvmName("setCoinsCountOf")
        fun Context.setCoinsCount(coins: Int) = setCoinsCount(this, coins)

        /**
         * Outside PrefsUtil these need an import from PrefsUtil.Companion or a with(PrefsUtil)
         * block before they can be called on a Context.
         */
        @JvmName("setBoolPrefOf")
        fun Context.setBoolPref(key: String, value: Boolean) = setBoolPref(this, key, value)

        @JvmName("intPrefOf")
        fun Context.getIntPref(key: String, defValue: Int) = getIntPref(this, key, defValue)

        @JvmName("setIntPrefOf")
        fun Context.setIntPref(key: String, value: Int) = setIntPref(this, key, value)

        /**
         * getCurGame(this) resolves to the one-argument member, not to this extension, so it does
         * not recurse.
         */
        @JvmName("curGameOf")
        fun Context.getCurGame() = getCurGame(this)

        @JvmName("setCurGameOf")
        fun Context.setCurGame(curGame: Int) = setCurGame(this, curGame)

        @JvmName("setCurCrosslateOf")
        fun Context.setCurCrosslate(curCrosslate: Int) = setCurCrosslate(this, curCrosslate)

        @JvmName("packsCountOf")
        fun Context.getPacksCount() = getPacksCount(this)

        @JvmName("numOfDailyCrosswordsSolvedOf")
        fun Context.getNumOfDailyCrosswordsSolved() = getNumOfDailyCrosswordsSolved(this)

        @JvmName("setNumOfDailyCrosswordsSolvedOf")
        fun Context.setNumOfDailyCrosswordsSolved(count: Int) = setNumOfDailyCrosswordsSolved(this, count)
    }
}
