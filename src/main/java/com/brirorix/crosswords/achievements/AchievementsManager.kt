package com.brirorix.crosswords.achievements

import android.content.Context
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.prefs.PrefsUtil

/**
 * Counts the player's progress toward the achievements as the games report it.
 */
class AchievementsManager {

    fun definitionSolved(context: Context) = addProgress(context, AchievementTypeEnum.DEFINITIONS_SOLVED)

    fun imageSolved(context: Context) = addProgress(context, AchievementTypeEnum.IMAGES_SOLVED)

    fun usedHint(context: Context) = addProgress(context, AchievementTypeEnum.USED_HINTS)

    /**
     * A pack puzzle finished for the first time.
     */
    fun gameSolved(context: Context, gameType: GameType) = addProgress(
        context,
        when (gameType) {
            GameType.CROSSWORD -> AchievementTypeEnum.GAMES_SOLVED
            GameType.CROSSLATE -> AchievementTypeEnum.CROSSLATES_SOLVED
        }
    )

    /**
     * [gameTime] is in seconds; a daily finished within FAST_GAME_SECONDS also counts as fast.
     */
    fun dailyGamesSolved(context: Context, gameTime: Long) {
        addProgress(context, AchievementTypeEnum.DAILY_GAMES_SOLVED)
        if (gameTime <= FAST_GAME_SECONDS) addProgress(context, AchievementTypeEnum.FAST_GAMES_SOLVED)
    }

    fun dailyCrosslateGamesSolved(context: Context, gameTime: Long) {
        if (gameTime <= FAST_GAME_SECONDS) addProgress(context, AchievementTypeEnum.FAST_CROSSLATE_SOLVED)
    }

    fun dailyWordSolved(context: Context) = addProgress(context, AchievementTypeEnum.SOLVE_DAILY_WORD)

    fun purchasedCoins(context: Context, quantity: Int) =
        addProgress(context, AchievementTypeEnum.BUY_COINS, quantity)

    fun getProgress(context: Context, type: AchievementTypeEnum): Int =
        PrefsUtil.getIntPref(context, "${type}_progress", 0)

    private fun addProgress(context: Context, type: AchievementTypeEnum, by: Int = 1) {
        PrefsUtil.setIntPref(context, "${type}_progress", getProgress(context, type) + by)
        BackupManager.updateUserAchievement(context, type)
    }

    companion object {
        const val FAST_GAME_SECONDS = 5 * 60L
    }
}
