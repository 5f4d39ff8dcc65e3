/*
 * Names every achievement. The names serve as storage keys both on the device and in the backup,
 * so renaming an entry leaves its stored progress behind.
 */
package com.brirorix.crosswords.achievements

/**
 * Every achievement. A type's name keys its progress and its last claimed reward, on the device
 * ("${type}_progress", "${type}_last_reward") and in the user's backup (achievements/{type}).
 */
enum class AchievementTypeEnum {
    GAMES_SOLVED,
    CROSSLATES_SOLVED,
    DEFINITIONS_SOLVED,
    IMAGES_SOLVED,
    USED_HINTS,
    DAILY_GAMES_SOLVED,
    FAST_GAMES_SOLVED,
    FAST_CROSSLATE_SOLVED,
    SOLVE_DAILY_WORD,
    BUY_COINS,
    MULTIPLAYER_WIN,
    FACEBOOK,
    INSTAGRAM,
    TIKTOK,
    START_TRIAL,
    INVITE_FRIENDS,
    SECRET_PLAY_WITH_10_FRIENDS;

    companion object {
        /**
         * The names of the achievements that are done once, whose last reward is a flag.
         */
        val SINGLE_TIME_ACHIEVEMENTS: Set<String> =
            setOf(FACEBOOK, INSTAGRAM, TIKTOK, START_TRIAL, INVITE_FRIENDS, SECRET_PLAY_WITH_10_FRIENDS)
                .map { it.name }.toSet()
    }
}
