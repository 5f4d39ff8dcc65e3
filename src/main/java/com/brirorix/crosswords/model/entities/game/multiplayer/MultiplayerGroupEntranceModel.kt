/*
 * Builds a multiplayer group's entry data from a Firebase snapshot, turning each child under users
 * into a MultiplayerUser with that class's own parser.
 */
package com.brirorix.crosswords.model.entities.game.multiplayer

import com.google.firebase.database.DataSnapshot

data class MultiplayerGroupEntranceModel(
    val maxUsers: Int,
    val users: List<MultiplayerUser>,
    val winningPrize: Int?
) {

    companion object {
        /**
         * A missing maxUsers falls back to 10, a missing winningPrize stays null, and an absent
         * users node yields an empty list.
         */
        fun fromDataSnapshot(dataSnapshot: DataSnapshot): MultiplayerGroupEntranceModel =
            MultiplayerGroupEntranceModel(
                maxUsers = dataSnapshot.child("maxUsers").getValue(Int::class.java) ?: 10,
                users = dataSnapshot.child("users").children.map {
                    MultiplayerUser.fromDataSnapshot(it)
                },
                winningPrize = dataSnapshot.child("winningPrize").getValue(Int::class.java)
            )
    }

}
