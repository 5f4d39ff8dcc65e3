/*
 * Stores and reads downloaded puzzle JSON keyed by game type, pack and game number; deletion takes
 * a set of game numbers from one pack.
 */
package com.brirorix.crosswords.model.room.dao

import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.entities.GameJson

/**
 * The downloaded puzzle files (table games_jsons); GameJsonDao_Impl holds the queries.
 */
interface GameJsonDao {
    fun insert(gameJson: GameJson): Long
    fun getGameJson(gameType: GameType, packNum: Int, gameNum: Int): String?
    fun findDownloadedGames(gameType: GameType, packNum: Int): List<Int>
    fun deleteGameJson(gameType: GameType, packNum: Int, gameNums: Set<Int>)
}
