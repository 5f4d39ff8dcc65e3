/*
 * Keeps one LiveData of the user's current multiplayer game id for the ViewModel's life; it is
 * made on the first call, and later calls return it whatever uid they pass.
 */
package com.brirorix.crosswords.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brirorix.crosswords.firebase.FirebaseUtil

class MultiplayerGameIdViewModel : ViewModel() {

    private var gameId: LiveData<String?>? = null

    /**
     * The game the server made for the user [uid], at players/{uid}/gameId; null while there is none.
     */
    fun getMultiplayerGameIdLiveData(uid: String): LiveData<String?> = gameId
        ?: DatabaseLiveData(FirebaseUtil.Database.multiplayerDb.getReference("players").child(uid).child("gameId")) {
            it.getValue(String::class.java)
        }.also { gameId = it }
}
