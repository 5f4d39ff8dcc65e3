// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): one local user, who is
// signed in only through the AuthUI stand-in. The user's uid and name are the system properties
// crosswords.user.uid and crosswords.user.name (defaults "local-user" and "لاعب"). The signed-in
// state is kept in the current Application's SharedPreferences, so the app starts signed out and
// each Robolectric test starts signed out.
package com.google.firebase.auth

import android.app.ActivityThread
import android.net.Uri

class FirebaseAuth private constructor() {

    private val prefs
        get() = ActivityThread.currentApplication().getSharedPreferences("auth-stand-in", 0)

    val currentUser: FirebaseUser?
        get() = if (prefs.getBoolean(SIGNED_IN, false)) localUser() else null

    val uid: String?
        get() = currentUser?.uid

    fun signOut() = setSignedIn(false)

    internal fun setSignedIn(signedIn: Boolean) = prefs.edit().putBoolean(SIGNED_IN, signedIn).apply()

    private fun localUser() = FirebaseUser(
        System.getProperty("crosswords.user.uid") ?: "local-user",
        System.getProperty("crosswords.user.name") ?: "لاعب"
    )

    companion object {
        private const val SIGNED_IN = "signed_in"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val displayName: String?) {
    /**
     * Always null here, whereas Firebase gives the user's profile photo URL when the sign-in
     * provider supplies one.
     */
    val photoUrl: Uri? = null
    val isAnonymous = false
}

class FirebaseAuthRecentLoginRequiredException(message: String) : Exception(message)
