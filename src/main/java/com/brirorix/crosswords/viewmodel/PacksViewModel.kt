/*
 * Fetches two pack counts from the Firebase Realtime Database keys "packsCount" and
 * "crosslatePacksCount". Each count loads once, on the first read of its LiveData, through a lazy
 * backing field. A successful fetch publishes the value and saves it with PrefsUtil. A failed
 * fetch publishes the saved count instead, so observers still get a number without a connection.
 */
package com.brirorix.crosswords.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brirorix.crosswords.prefs.PrefsUtil
import com.google.firebase.Firebase
import com.google.firebase.database.database

class PacksViewModel(app: Application) : AndroidViewModel(app) {
    private val packsData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            loadPacksCount()
        }
    }
    private val crosslatePacksData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            loadCrosslatePacksCount()
        }
    }

    val packs: LiveData<Int>
        get() = packsData

    val crosslatePacks: LiveData<Int>
        get() = crosslatePacksData

    private fun loadPacksCount() {
        Firebase.database.reference.child("packsCount")
            .get()
            .addOnSuccessListener { dataSnapshot ->
                if (dataSnapshot.exists()) {
                    // When the key is absent, nothing is published and the saved count is left as
                    // it is.
                    val value = dataSnapshot.getValue(
                        Int::class.java
                    )
                    packsData.value = value!!
                    // This saved value is what the failure listener falls back to on later runs.
                    PrefsUtil.setPacksCount(getApplication(), value)
                }
            }
            .addOnFailureListener { packsData.value = PrefsUtil.getPacksCount(getApplication()) }
    }

    /**
     * Same flow as loadPacksCount, under the "crosslatePacksCount" key with its own prefs entry.
     */
    private fun loadCrosslatePacksCount() {
        Firebase.database.reference.child("crosslatePacksCount")
            .get()
            .addOnSuccessListener { dataSnapshot ->
                if (dataSnapshot.exists()) {
                    // An absent key again publishes nothing and keeps the previously saved count.
                    val value = dataSnapshot.getValue(
                        Int::class.java
                    )
                    crosslatePacksData.value = value!!
                    PrefsUtil.setCrosslatePacksCount(getApplication(), value)
                }
            }
            .addOnFailureListener { crosslatePacksData.value = PrefsUtil.getCrosslatePacksCount(getApplication()) }
    }
}
