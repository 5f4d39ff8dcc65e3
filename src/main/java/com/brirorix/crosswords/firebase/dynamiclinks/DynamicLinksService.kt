/*
 * Builds a signed-in user's invite link, and reads the referring user back from a link that
 * started the app. The long link carries the user's uid in a query parameter whose key comes from
 * a string resource. Both methods read that same key, so changing it stops links already shared
 * from being read.
 */
package com.brirorix.crosswords.firebase.dynamiclinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brirorix.crosswords.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * The invite links: a user's link names the user as the referring one, and is shared as a short
 * link whose last path segment is the user's invite code.
 */
class DynamicLinksService(private val context: Context) {

    fun getUserInviteLink(onSuccess: (Uri?) -> Unit, onError: (Exception) -> Unit) {
        // With no signed-in user, onError gets an IllegalStateException and no link is requested.
        val uid = FirebaseAuth.getInstance().uid ?: return onError(IllegalStateException("Signed out"))
        val link = Uri.parse("$DOMAIN/invite").buildUpon()
            .appendQueryParameter(context.getString(R.string.referring_user_key), uid)
            .build()
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(link)
            .setDomainUriPrefix("$DOMAIN/i")
            .buildShortDynamicLink()
            .addOnSuccessListener { onSuccess(it.shortLink) }
            .addOnFailureListener(onError)
    }

    /**
     * The user whose invite link opened the app with [intent]; null for any other start.
     */
    fun getReferringUser(intent: Intent, onResult: (String?) -> Unit) {
        // onResult runs only from the success listener, so the caller gets no call when the lookup
        // itself fails.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener { data ->
            onResult(data?.link?.getQueryParameter(context.getString(R.string.referring_user_key)))
        }
    }

    companion object {
        private const val DOMAIN = "https://crosswords.example"
    }
}
