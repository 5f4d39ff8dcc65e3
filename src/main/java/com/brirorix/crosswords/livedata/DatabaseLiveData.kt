/*
 * Turns a database query into LiveData. The listener is attached while something observes it and
 * removed when nothing does. Every snapshot is mapped and set as the new value.
 */
package com.brirorix.crosswords.livedata

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/**
 * The data at [query], made by [map] from each of its snapshots, while the LiveData is observed.
 */
class DatabaseLiveData<T>(private val query: Query, private val map: (DataSnapshot) -> T) : LiveData<T>() {

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            value = map(snapshot)
        }

        // A cancelled listener leaves the last value as it was.
        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }
}
