/*
 * Declares the dailies' progress queries; upsert is the one method with a body, built on insert
 * and update.
 */
package com.brirorix.crosswords.model.room.dao

import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.entities.DailyGameData

/**
 * The dailies' progress (table dailies_games_data); DailyGameDataDao_Impl holds the queries.
 */
interface DailyGameDataDao {
    /**
     * Returns -1 when a row for the same day already exists.
     */
    fun insert(gameData: DailyGameData): Long
    fun update(gameData: DailyGameData)

    /**
     * Inserts first and rewrites the existing row with update only when insert reports -1, so a
     * new row costs one statement.
     */
    fun upsert(gameData: DailyGameData) {
        if (insert(gameData) == -1L) update(gameData)
    }

    fun deleteTable()
    fun getGameData(gameType: GameType, dailyTime: String): DailyGameData?
    fun getGamePercentage(gameType: GameType, dailyTime: String): Float
}
