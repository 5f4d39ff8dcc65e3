/*
 * Writes the user's progress to the Firebase Realtime Database under users/{uid}: daily results,
 * solved pack puzzles, coins and achievements. Each method replaces its node with setValue rather
 * than merging into it, so every call writes the full current value. The daily method takes the
 * user explicitly. The other methods look up the currently signed-in user and skip the write when
 * there is none.
 */
package com.brirorix.crosswords.backup

import android.content.Context
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.prefs.PrefsUtil
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.database

/**
 * Keeps the signed-in user's backup, users/{uid} in the database, in the shape SyncUserTask reads.
 * Without a signed-in user nothing is written.
 */
object BackupManager {

    fun userRef(user: FirebaseUser): DatabaseReference =
        Firebase.database.reference.child("users").child(user.uid)

    private fun signedInUserRef() = FirebaseAuth.getInstance().currentUser?.let { userRef(it) }

    /**
     * The last daily solved and how many dailies the user has solved.
     */
    fun updateUserDailySolved(
        user: FirebaseUser,
        curDate: String,
        gameTime: Long,
        didUseHints: Boolean,
        numOfDailySolved: Int
    ) {
        // Overwrites the whole daily node, so only the last solved daily's date, time and hint
        // flag are kept alongside the count.
        userRef(user).child("daily").setValue(
            mapOf(
                "lastDailySolved" to curDate,
                "gameTime" to gameTime,
                "didUseHints" to didUseHints,
                "solvedCount" to numOfDailySolved
            )
        )
    }

    /**
     * A pack puzzle solved: solved/{pack}/{game} for arrow-words, solved_crosslates/... for crosslates.
     */
    fun updateUserGameSolved(gameType: GameType, packNum: Int, gameNum: Int, gameTime: Long, didUseHints: Boolean) {
        val node = if (gameType == GameType.CROSSWORD) "solved" else "solved_crosslates"
        // One node per game; for example, CROSSWORD game 12 of pack 3 is written to solved/3/12.
        signedInUserRef()?.child("$node/$packNum/$gameNum")
            ?.setValue(mapOf("gameTime" to gameTime, "didUseHints" to didUseHints))
    }

    fun updateUserCoins(coins: Int) {
        signedInUserRef()?.child("coins")?.setValue(coins)
    }

    /**
     * An achievement's progress and last claimed reward as this device holds them: a flag for the
     * single-time achievements, the reward's number for the others.
     */
    fun updateUserAchievement(context: Context, type: AchievementTypeEnum) {
        val lastRewardKey = "${type}_last_reward"
        // A single-time achievement sends true once claimed and null otherwise. The others send
        // the ordinal of their last claimed Stars, which is 0 when nothing has been claimed.
        val lastReward: Any? = if (type.name in AchievementTypeEnum.SINGLE_TIME_ACHIEVEMENTS) {
            PrefsUtil.getBoolPref(context, lastRewardKey, false).takeIf { it }
        } else {
            PrefsUtil.getIntPref(context, lastRewardKey, 0)
        }
        // The values are read from the preferences at call time, so this must run after the local
        // write it backs up.
        signedInUserRef()?.child("achievements/$type")?.setValue(
            mapOf("progress" to PrefsUtil.getIntPref(context, "${type}_progress", 0), "last_reward" to lastReward)
        )
    }
}
