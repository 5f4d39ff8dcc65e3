/*
 * Reaches the multiplayer database by its own URL; each read of multiplayerDb calls getInstance,
 * which returns the SDK's single instance for that URL.
 */
package com.brirorix.crosswords.firebase

import com.google.firebase.database.FirebaseDatabase

object FirebaseUtil {

    object Database {
        /**
         * The database of the multiplayer games, apart from the default one: the queues, the
         * friendly rooms, the games and each player's current game.
         */
        val multiplayerDb: FirebaseDatabase
            get() = FirebaseDatabase.getInstance(MULTIPLAYER_DB_URL)

        private const val MULTIPLAYER_DB_URL = "https://puzzle-multiplayer.example"
    }
}
