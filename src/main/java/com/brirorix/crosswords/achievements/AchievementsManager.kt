/*
 * Turns game events into achievement progress. Each event adds to one or two counters stored as
 * "${type}_progress" ints in PrefsUtil, and every change is then pushed to the signed-in user's
 * backup through BackupManager. getAchievements builds fresh Achievement objects around the same
 * keys, and those objects read the stored counts live. The class holds no state of its own, so
 * every instance works on the same counters.
 */
package com.brirorix.crosswords.achievements

import android.content.Context
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementTypeEnum.*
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
            // Used as an expression, this when must be exhaustive, so a new GameType needs its own
            // achievement here.
            GameType.CROSSWORD -> AchievementTypeEnum.GAMES_SOLVED
            GameType.CROSSLATE -> AchievementTypeEnum.CROSSLATES_SOLVED
        }
    )

    /**
     * [gameTime] is in seconds; a daily finished within FAST_GAME_SECONDS also counts as fast.
     */
    fun dailyGamesSolved(context: Context, gameTime: Long) {
        // Every daily counts toward DAILY_GAMES_SOLVED, and the fast counter goes up as well. A
        // 240-second game raises both counters, while a 301-second game raises only the first.
        addProgress(context, AchievementTypeEnum.DAILY_GAMES_SOLVED)
        if (gameTime <= FAST_GAME_SECONDS) addProgress(context, AchievementTypeEnum.FAST_GAMES_SOLVED)
    }

    /**
     * Daily crosslates have only the fast counter, so a crosslate daily slower than 300 seconds
     * adds nothing at all.
     */
    fun dailyCrosslateGamesSolved(context: Context, gameTime: Long) {
        if (gameTime <= FAST_GAME_SECONDS) addProgress(context, AchievementTypeEnum.FAST_CROSSLATE_SOLVED)
    }

    fun dailyWordSolved(context: Context) = addProgress(context, AchievementTypeEnum.SOLVE_DAILY_WORD)

    fun multiplayerWin(context: Context) = addProgress(context, AchievementTypeEnum.MULTIPLAYER_WIN)

    /**
     * Adds the number of coins bought rather than one per purchase, so the BUY_COINS targets are
     * counted in coins: a single 1000-coin pack reaches the first star of 1000.
     */
    fun purchasedCoins(context: Context, quantity: Int) =
        addProgress(context, AchievementTypeEnum.BUY_COINS, quantity)

    /**
     * Marks a single-time achievement reached: a social page followed, a trial started...
     */
    fun achieved(context: Context, type: AchievementTypeEnum) {
        // Sets the progress rather than adding to it, so reporting the same achievement again
        // leaves it at 1, which BooleanAchievement reads as reached.
        PrefsUtil.setIntPref(context, "${type}_progress", 1)
        BackupManager.updateUserAchievement(context, type)
    }

    /**
     * Every achievement, as the achievements list shows them, with the targets of its stars.
     */
    fun getAchievements(context: Context): List<Achievement> = listOf(
        CountingAchievement(context, GAMES_SOLVED, R.string.games_solved_achievement_title,
            R.string.games_solved_achievement_description, 10, 50, 150),
        CountingAchievement(context, CROSSLATES_SOLVED, R.string.crosslates_solved_achievement_title,
            R.string.crosslates_solved_achievement_description, 10, 50, 150),
        CountingAchievement(context, DEFINITIONS_SOLVED, R.string.definitions_solved_achievement_title,
            R.string.definitions_solved_achievement_description, 100, 1000, 5000),
        CountingAchievement(context, IMAGES_SOLVED, R.string.images_solved_achievement_title,
            R.string.images_solved_achievement_description, 10, 100, 500),
        CountingAchievement(context, USED_HINTS, R.string.used_hints_achievement_title,
            R.string.used_hints_achievement_description, 10, 50, 200),
        CountingAchievement(context, DAILY_GAMES_SOLVED, R.string.daily_games_solved_achievement_title,
            R.string.daily_games_solved_achievement_description, 7, 30, 100),
        CountingAchievement(context, FAST_GAMES_SOLVED, R.string.fast_games_solved_achievement_title,
            R.string.fast_games_solved_achievement_description, 1, 10, 50),
        CountingAchievement(context, FAST_CROSSLATE_SOLVED, R.string.fast_crosslate_solved_achievement_title,
            R.string.fast_crosslate_solved_achievement_description, 1, 10, 50),
        CountingAchievement(context, SOLVE_DAILY_WORD, R.string.solve_daily_word_title,
            R.string.solve_daily_word_description, 7, 30, 100),
        CountingAchievement(context, BUY_COINS, R.string.buy_coins_achievement_title,
            R.string.buy_coins_achievement_description, 1000, 5000, 20000),
        CountingAchievement(context, MULTIPLAYER_WIN, R.string.multiplayer_win_acheivement_title,
            R.string.multiplayer_win_achievement_description, 1, 10, 50),
        BooleanAchievement(context, FACEBOOK, R.string.facebook_achievement_title,
            R.string.facebook_achievement_description, 50, R.drawable.facebook_like),
        BooleanAchievement(context, INSTAGRAM, R.string.instagram_achievement_title,
            R.string.instagram_achievement_description, 50, R.drawable.instagram_follow),
        BooleanAchievement(context, TIKTOK, R.string.tiktok_achievement_title,
            R.string.tiktok_achievement_description, 50, R.drawable.tiktok_follow),
        BooleanAchievement(context, START_TRIAL, R.string.start_trial_achievement_title,
            R.string.start_trial_achievement_description, 200, R.drawable.ic_crown, R.color.gold),
        BooleanAchievement(context, INVITE_FRIENDS, R.string.invite_friends_achievement_title,
            R.string.invite_friends_achievement_body, 200, R.drawable.invite_friends),
        BooleanAchievement(context, SECRET_PLAY_WITH_10_FRIENDS, R.string.secret_achievement_play_with_10_friends_title,
            R.string.secret_achievement_play_with_10_friends_description, 500),
    )

    /**
     * Reads the same key that Achievement.progress reads; a counter never written reads as 0.
     */
    fun getProgress(context: Context, type: AchievementTypeEnum): Int =
        PrefsUtil.getIntPref(context, "${type}_progress", 0)

    private fun addProgress(context: Context, type: AchievementTypeEnum, by: Int = 1) {
        // The write comes before the backup call, because updateUserAchievement reads the new
        // value back from the preferences.
        PrefsUtil.setIntPref(context, "${type}_progress", getProgress(context, type) + by)
        BackupManager.updateUserAchievement(context, type)
    }

    companion object {
        /**
         * Five minutes in seconds, which is 300; the comparisons that use it are inclusive.
         */
        const val FAST_GAME_SECONDS = 5 * 60L
    }
}
