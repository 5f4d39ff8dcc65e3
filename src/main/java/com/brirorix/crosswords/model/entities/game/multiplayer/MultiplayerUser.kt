/*
 * Reads one player from a Firebase snapshot, using the snapshot's key as the uid.
 */
package com.brirorix.crosswords.model.entities.game.multiplayer

import com.google.firebase.database.DataSnapshot

data class MultiplayerUser(
    val uid: String,
    val name: String,
    val solvedCount: Int,
    val isProUser: Boolean
) {

    companion object {

        /**
         * The key and name must be present or !! throws; a missing solvedCount becomes 0 and a
         * missing isProUser becomes false.
         */
        fun fromDataSnapshot(dataSnapshot: DataSnapshot): MultiplayerUser =
            MultiplayerUser(
                uid = dataSnapshot.key!!,
                name = dataSnapshot.child("name").getValue(String::class.java)!!,
                solvedCount = dataSnapshot.child("solvedCount").getValue(Int::class.java) ?: 0,
                isProUser = dataSnapshot.child("isProUser").getValue(Boolean::class.java) ?: false
            )

    }
}
