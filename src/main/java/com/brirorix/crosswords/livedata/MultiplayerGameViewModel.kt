/*
 * Holds the LiveData of one multiplayer game for the screens that share this ViewModel, reading
 * each snapshot of the game's node as a MultiplayerGame.
 */
package com.brirorix.crosswords.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerGame
import com.google.firebase.auth.FirebaseAuth

class MultiplayerGameViewModel : ViewModel() {

    /**
     * Built on the first call and returned to every later call, whatever gameId it passes; the uid
     * is read each time the mapping runs, not when the LiveData is built.
     */
    private var game: LiveData<MultiplayerGame>? = null

    /**
     * The game [gameId] as the signed-in user sees it.
     */
    fun getMultiplayerGameLiveData(gameId: String): LiveData<MultiplayerGame> = game
        ?: DatabaseLiveData(
            FirebaseUtil.Database.multiplayerDb.getReference(MultiplayerGameUsersViewModel.GAME_REF).child(gameId)
        ) { MultiplayerGame.fromDataSnapshot(it, FirebaseAuth.getInstance().uid) }.also { game = it }
}
