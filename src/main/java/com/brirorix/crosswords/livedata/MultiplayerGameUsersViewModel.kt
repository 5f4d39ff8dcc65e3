/*
 * Keeps, for the ViewModel's life, a LiveData of the players of one multiplayer game, read from
 * the multiplayer database and sorted by solved count.
 */
package com.brirorix.crosswords.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerUser

class MultiplayerGameUsersViewModel : ViewModel() {

    /**
     * Set on the first call and returned by every later one, whatever ref and gameCode they pass;
     * each snapshot rebuilds the whole list, and the stable sort keeps players with equal counts
     * in the database's key order.
     */
    private var users: LiveData<List<MultiplayerUser>>? = null

    /**
     * The players of the game [gameCode] below [ref], the most solved first.
     */
    fun getMultiplayerGameUsersLiveData(ref: String, gameCode: String): LiveData<List<MultiplayerUser>> = users
        ?: DatabaseLiveData(FirebaseUtil.Database.multiplayerDb.getReference(ref).child(gameCode).child("users")) { snapshot ->
            snapshot.children.map { MultiplayerUser.fromDataSnapshot(it) }.sortedByDescending { it.solvedCount }
        }.also { users = it }

    companion object {
        /**
         * Where the games are, each under its id.
         */
        const val GAME_REF = "games"
    }
}
