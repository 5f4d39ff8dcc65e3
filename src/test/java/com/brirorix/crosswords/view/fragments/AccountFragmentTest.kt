/*
 * Robolectric tests drive the account tab of the main activity: signing in and out, the settings
 * switch for the device keyboard, and account deletion through a confirmation dialog. Each test
 * gets an activity already switched to the account tab by the field initializer. Two @After
 * methods close the screens and clear the system property that makes deletion demand a recent
 * login. The deletion tests read the latest shown dialog and the Firebase current user to check
 * the outcome.
 */
package com.brirorix.crosswords.view.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.SwitchPreferenceCompat
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.signIn
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    /**
     * JUnit builds a new test instance for every test, so each test starts with its own activity
     * already on the account tab.
     */
    private val activity: MainActivity = launch().apply { click(R.id.action_account) }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Clicks delete, confirms with the positive button of the dialog that appears, lets queued
     * work run, then returns whichever dialog is latest afterwards so a failure message can be
     * read from it.
     */
    private fun deleteAccount(): AlertDialog {
        activity.click(R.id.delete_account_btn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @After
    fun leave() = Screens.closeAll()

    @After
    fun noRecentLoginAsked() {
        // Clearing this after each test keeps a recent-login demand set by one test from making
        // deletions fail in later tests.
        System.clearProperty("crosswords.auth.recentLoginRequired")
    }

    @Test
    fun signsInAndOut() {
        activity.signIn()
        assertEquals(listOf("لاعب", activity.getString(R.string.logout)), listOf(text(R.id.user_tv), text(R.id.login_btn)))

        activity.click(R.id.login_btn)
        assertEquals(activity.getString(R.string.login), text(R.id.login_btn))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.user_tv).visibility)
    }

    @Test
    fun deviceKeyboardTurnedOffGivesTheGamesKeyboard() {
        val account = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)!!
        val settings = account.childFragmentManager.findFragmentById(R.id.pref_layout) as PreferencesFragment
        // Clicking the switch toggles the device-keyboard preference, so the game opened next must
        // show its own keyboard and hide the text field.
        settings.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.is_device_keyboard_on))!!.performClick()

        activity.click(R.id.action_play)
        activity.click(R.id.standard_card)
        val game = activity.loadedGame().requireView()
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.keyboard).visibility)
        assertEquals(View.GONE, game.findViewById<View>(R.id.edit_text).visibility)
    }

    @Test
    fun deletionAsksForARecentLoginThenDeletes() {
        activity.signIn()
        // With the property set, deletion is refused with a message asking the user to log in
        // again, and the user stays signed in.
        System.setProperty("crosswords.auth.recentLoginRequired", "true")
        val failed = deleteAccount().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.fragment_account_user_delete_re_authenticate), failed)
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        // Calling the @After method here lifts the demand in the middle of the test, so the second
        // attempt succeeds, toasts and signs the user out.
        noRecentLoginAsked()
        deleteAccount()
        assertEquals(activity.getString(R.string.fragment_account_user_deleted_successfully), ShadowToast.getTextOfLatestToast())
        assertEquals(activity.getString(R.string.login), text(R.id.login_btn))
    }

    @Test
    fun leavingTheTabBeforeTheDeletionEndsStillDeletes() {
        activity.signIn()
        activity.click(R.id.delete_account_btn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs only the first queued main-looper task, so the deletion has started but not
        // finished when the tab is left; the user must still be gone once the remaining work has
        // run.
        shadowOf(Looper.getMainLooper()).runOneTask()
        activity.findViewById<View>(R.id.action_play).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
