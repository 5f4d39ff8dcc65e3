/*
 * Keeps the LiveData of one friendly room's queue entry, reading each snapshot of
 * friendsGroupQueue/{gameCode} as a MultiplayerGroupEntranceModel.
 */
package com.brirorix.crosswords.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerGroupEntranceModel

class MultiplayerGroupEntranceViewModel : ViewModel() {

    /**
     * Built on the first call and returned to every later call, whatever gameCode it passes, so
     * one ViewModel follows one room.
     */
    private var room: LiveData<MultiplayerGroupEntranceModel>? = null

    /**
     * The friendly room of [gameCode], at friendsGroupQueue/{gameCode}; a room that is gone has no users.
     */
    fun getMultiplayerGameUsersLiveData(gameCode: String): LiveData<MultiplayerGroupEntranceModel> = room
        ?: DatabaseLiveData(FirebaseUtil.Database.multiplayerDb.getReference("friendsGroupQueue").child(gameCode)) {
            MultiplayerGroupEntranceModel.fromDataSnapshot(it)
        }.also { room = it }
}
