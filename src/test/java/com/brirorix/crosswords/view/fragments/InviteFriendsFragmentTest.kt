/*
 * Tests of the invite-friends tab and of opening the app from an invite link. A signed-out user
 * sees a locked view that only toasts. Once the user is signed in, the code is shown, a click
 * copies the invite link to the clipboard, and sharing sends the link and counts toward the invite
 * achievement. The second test gets a real link from DynamicLinksService while signed in, signs
 * out, and then starts MainActivity with that link as a VIEW intent.
 */
package com.brirorix.crosswords.view.fragments

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.signIn
import com.brirorix.crosswords.firebase.dynamiclinks.DynamicLinksService
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.referral.ReferralLoginDialog
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteFriendsFragmentTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun lockedWhenSignedOutThenSharesTheUsersCode() {
        val activity = launch()
        val locked = activity.findViewById<View>(R.id.invite_friends_locked_view)
        assertEquals(View.VISIBLE, locked.visibility)
        assertEquals(activity.getString(R.string.fragment_invite_friends_disabled_text),
            activity.text(R.id.invite_friends_locked_tv))
        locked.performClick()
        assertEquals(activity.getString(R.string.user_not_connected), ShadowToast.getTextOfLatestToast())

        activity.signIn()
        assertEquals("لاعب", activity.text(R.id.user_tv))
        assertEquals(View.GONE, locked.visibility)
        activity.click(R.id.code_tv)
        val link = context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).uri
        // The code shown on the tab is the last path segment of the copied link.
        assertEquals(link.lastPathSegment, activity.text(R.id.code_tv))
        activity.click(R.id.share_btn)
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does; the shared
        // text must end with the link on a line of its own.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n$link"))
        assertEquals(1, activity.achievementsManager.getProgress(activity, AchievementTypeEnum.INVITE_FRIENDS))
    }

    @Test
    fun aFriendsLinkAsksASignedOutUserToSignIn() {
        launch().signIn()
        var link: Uri? = null
        // The link is requested while signed in, because the referring user read back later is the
        // one signed in here; idle lets the callback store the link.
        DynamicLinksService(context).getUserInviteLink(onSuccess = { link = it }, onError = {})
        idle()
        FirebaseAuth.getInstance().signOut()

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link))
            .setup().get()
        idle()
        // Opening the link records the referring user even though nobody is signed in, and the
        // activity asks for a sign-in through a dialog tagged "referral_login_dialog".
        assertEquals("local-user", PrefsUtil.getReferringUser(context))
        val dialog = activity.supportFragmentManager.find<ReferralLoginDialog>("referral_login_dialog")!!
        activity.signIn(dialog.requireView().findViewById(R.id.login_btn))
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }
}
