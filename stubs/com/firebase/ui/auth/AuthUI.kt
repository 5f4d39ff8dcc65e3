// Stand-in for FirebaseUI Auth's AuthUI (a sign-in service, not rebuilt here). Signing in through
// FirebaseAuthUIActivityResultContract completes at once with the local user of the FirebaseAuth
// stand-in. delete fails when no user is signed in, and asks for a recent login when the system
// property crosswords.auth.recentLoginRequired is "true".
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException

class AuthUI private constructor() {

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    /**
     * Signs out at once with a finished task; the real one also signs out of the sign-in providers
     * and completes later.
     */
    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    fun delete(context: Context): Task<Void> = when {
        FirebaseAuth.getInstance().currentUser == null ->
            Tasks.forException(IllegalStateException("No user is signed in"))
        System.getProperty("crosswords.auth.recentLoginRequired") == "true" ->
            Tasks.forException(FirebaseAuthRecentLoginRequiredException("Sign in again to delete the account"))
        else -> signOut(context)
    }

    class SignInIntentBuilder internal constructor() {
        fun build() = Intent("com.firebase.ui.auth.SIGN_IN")
    }

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance() = instance
    }
}
