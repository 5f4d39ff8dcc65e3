/*
 * Turns a game node from the multiplayer database into an immutable value of its settings and
 * players as one user sees it. fromDataSnapshot reads the fields, ranks the players by
 * solvedCount, and picks that user and the opponent from the ranked list.
 */
package com.brirorix.crosswords.model.entities.game.multiplayer

import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.enums.MultiplayerType
import com.google.firebase.database.DataSnapshot

/**
 * A game the server made: the puzzle [gameNum] of pack [packNum] of its type, with [quizzesCount]
 * clues, and its players, the most solved first. The server sets [winner] when the game ends: the
 * winner's uid, or "" when the best were tied.
 */
data class MultiplayerGame(
    val multiplayerType: MultiplayerType,
    val gameType: GameType,
    val packNum: Int,
    val gameNum: Int,
    val quizzesCount: Int,
    val users: List<MultiplayerUser>,
    val currentUser: MultiplayerUser?,
    val opponentUser: MultiplayerUser?,
    val winner: String?,
    val winningPrize: Int?
) {

    companion object {
        /**
         * The game as the user [uid] sees it: the opponent is the best of the other players.
         */
        fun fromDataSnapshot(dataSnapshot: DataSnapshot, uid: String?): MultiplayerGame {
            // sortedByDescending is stable, so players with equal counts keep the snapshot's
            // order; counts 3, 7, 7 give 7, 7, 3.
            val users = dataSnapshot.child("users").children.map { MultiplayerUser.fromDataSnapshot(it) }
                .sortedByDescending { it.solvedCount }
            // The !! fields and valueOf throw when a field is missing or names no constant;
            // gameType is upper-cased first, so "crossword" reads as CROSSWORD. opponentUser is
            // the first other player in the ranked list, so the best of them, and is null when the
            // user is the only one listed.
            return MultiplayerGame(
                multiplayerType = MultiplayerType.valueOf(dataSnapshot.child("multiplayerType").getValue(String::class.java)!!),
                gameType = GameType.valueOf(dataSnapshot.child("gameType").getValue(String::class.java)!!.uppercase()),
                packNum = dataSnapshot.child("pack").getValue(Int::class.java)!!,
                gameNum = dataSnapshot.child("game").getValue(Int::class.java)!!,
                quizzesCount = dataSnapshot.child("quizzesCount").getValue(Int::class.java)!!,
                users = users,
                currentUser = users.find { it.uid == uid },
                opponentUser = users.find { it.uid != uid },
                winner = dataSnapshot.child("winner").getValue(String::class.java),
                winningPrize = dataSnapshot.child("winningPrize").getValue(Int::class.java)
            )
        }
    }
}
