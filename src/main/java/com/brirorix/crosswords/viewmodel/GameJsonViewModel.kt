/*
 * Downloads one game's JSON text from Firebase Storage at the game type's folder, then "packs",
 * the pack number and "<gameNum>.json", and exposes it as LiveData. The download starts on the
 * first read of gameJson through its lazy backing field, and failed reports the outcome.
 */
package com.brirorix.crosswords.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirorix.crosswords.model.enums.GameType
import com.google.firebase.Firebase
import com.google.firebase.storage.storage

class GameJsonViewModel(
    private val gameType: GameType,
    private val packNum: Int,
    private val gameNum: Int
) : ViewModel() {
    private val gameJsonData: MutableLiveData<String> by lazy {
        MutableLiveData<String>().also {
            // Starts the request; its listeners run later, after this lazy value is stored, so
            // they can write to it.
            loadGameJson()
        }
    }

    private val failedData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val gameJson: LiveData<String>
        get() = gameJsonData

    val failed: LiveData<Boolean>
        get() = failedData

    private fun loadGameJson() {
        // Create a reference to the file you want to download
        val storageRef = Firebase.storage.reference
        // getBytes fails, and so reaches the failure listener, when the file is larger than
        // MAX_DOWNLOAD_SIZE.
        storageRef.child(gameType.firebasePath).child("packs")
            .child(packNum.toString()).child("$gameNum.json")
            .getBytes(MAX_DOWNLOAD_SIZE)
            .addOnSuccessListener { bytes: ByteArray ->
                val value = String(bytes)
                // failed is set before the text so observers of both see success first; on failure
                // gameJson never gets a value.
                failedData.value = false
                gameJsonData.value = value
            }
            .addOnFailureListener {
                failedData.value = true
            }
    }

    companion object {
        /**
         * 255 × 1024 = 261,120 bytes.
         */
        const val MAX_DOWNLOAD_SIZE: Long = 255 * 1024
    }
}
