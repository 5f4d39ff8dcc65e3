/*
 * Lets game screens reach an AchievementsManager through their host.
 */
package com.brirorix.crosswords.achievements

/**
 * Implemented by the activity that hosts the game screens.
 */
interface AchievementsProvider {
    val achievementsManager: AchievementsManager
}
