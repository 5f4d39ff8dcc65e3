// Stand-in for Firebase Dynamic Links (a link server, not rebuilt here). A short link is the domain
// prefix followed by a code made from the long link; the server keeps, for the running process,
// which long link each short link stands for. getDynamicLink gives the long link of a short link
// that opened the app, and any other link as it is.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink() = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent.data?.let { PendingDynamicLinkData(links[it] ?: it) })

    companion object {
        /** Long links by short link. */
        internal val links = ConcurrentHashMap<Uri, Uri>()
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DynamicLink private constructor() {

    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null

        fun setLink(link: Uri) = apply { this.link = link }

        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val link = link
            val prefix = domainUriPrefix
            if (link == null || prefix == null) {
                return Tasks.forException(IllegalArgumentException("A link and a domain are needed"))
            }
            // The code is a hash of the long link, whereas the real service makes its short links
            // on its server.
            val code = Integer.toString(link.toString().hashCode() and Int.MAX_VALUE, 36)
            val shortLink = Uri.parse("$prefix/$code")
            FirebaseDynamicLinks.links[shortLink] = link
            return Tasks.forResult(ShortDynamicLink(shortLink))
        }
    }
}

class ShortDynamicLink internal constructor(val shortLink: Uri?)

class PendingDynamicLinkData internal constructor(val link: Uri?)
