package com.brirorix.crosswords.backup

import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.database

/**
 * Keeps the signed-in user's backup, users/{uid} in the database, in the shape SyncUserTask reads.
 */
object BackupManager {

    private fun userRef(user: FirebaseUser): DatabaseReference =
        Firebase.database.reference.child("users").child(user.uid)

    /**
     * The last daily solved and how many dailies the user has solved.
     */
    fun updateUserDailySolved(
        user: FirebaseUser,
        curDate: String,
        gameTime: Long,
        didUseHints: Boolean,
        numOfDailySolved: Int
    ) {
        userRef(user).child("daily").setValue(
            mapOf(
                "lastDailySolved" to curDate,
                "gameTime" to gameTime,
                "didUseHints" to didUseHints,
                "solvedCount" to numOfDailySolved
            )
        )
    }
}
