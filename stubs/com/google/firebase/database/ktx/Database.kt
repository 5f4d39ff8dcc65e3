// Stand-in for Firebase Realtime Database's Kotlin extensions: the database of a URL (see
// com/google/firebase/database/FirebaseDatabase.kt).
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

/** The database at [url]; it starts empty. */
fun Firebase.database(url: String): FirebaseDatabase = FirebaseDatabase.getInstance(url)
