/*
 * Declares the pack games' progress queries, keyed by game type, pack and game number, with upsert
 * as the one method written here.
 */
package com.brirorix.crosswords.model.room.dao

import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.entities.GameData

/**
 * The pack games' progress (table games_data); GameDataDao_Impl holds the queries.
 */
interface GameDataDao {
    /**
     * Returns -1 when a row with the same game already exists.
     */
    fun insert(gameData: GameData): Long
    fun update(gameData: GameData)

    /**
     * Tries insert, and when it returns -1 for an existing game, overwrites that row with update
     * instead.
     */
    fun upsert(gameData: GameData) {
        if (insert(gameData) == -1L) update(gameData)
    }

    fun delete(gameType: GameType, packNum: Int, gameNum: Int)
    fun deleteTable()
    fun getGamesSolvedCount(gameType: GameType): Int
    fun getGamesSolvedInPack(gameType: GameType, packNum: Int): Int
    fun getGameData(gameType: GameType, packNum: Int, gameNum: Int): GameData?

    /**
     * 0 for a game that was never saved.
     */
    fun getGamePercentage(gameType: GameType, packNum: Int, gameNum: Int): Float
}
