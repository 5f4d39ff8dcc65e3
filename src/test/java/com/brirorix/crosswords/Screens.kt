/*
 * Shared helpers for the Robolectric screen tests. launch builds MainActivity through its full
 * start-up lifecycle, records its controller for closeAll and drains the main looper. waitUntil
 * alternates short real sleeps with idle() so that work on background threads can post back to the
 * main thread. The MainActivity, Fragment and GameFragment extensions tap views, find keyboard
 * keys and type answers.
 */
package com.brirorix.crosswords

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.blocks.LetterTextView
import com.brirorix.crosswords.view.fragments.game.GameFragment
import com.brirorix.crosswords.view.keyboard.KeyButton
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * What the screen tests share: the app started as its launcher starts it, and the player's taps.
 */
object Screens {

    /**
     * Every controller launched since the last closeAll, shared by all tests in the JVM.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get().also { idle() }

    /**
     * Ends the activities the test launched, which stops their games' timers.
     */
    fun closeAll() {
        // Takes each activity down the lifecycle in order; clearing the list keeps a later
        // closeAll from destroying them twice.
        launched.forEach { it.pause().stop().destroy() }
        launched.clear()
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Lets the main thread and the app's background work run until [condition] holds.
     */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // The first idle lets main-thread work that is already posted count before the first
        // check; after 15 seconds, check throws with what in its message.
        idle()
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Waited in vain for $what" }
            Thread.sleep(5)
            idle()
        }
    }

    fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Taps [loginBtn] to sign in, then waits until the user's backup is merged into the device.
     */
    fun MainActivity.signIn(loginBtn: View = findViewById(R.id.login_btn)) {
        loginBtn.performClick()
        // Also returns at once when no dialog has ever been shown.
        waitUntil("the backup merged") { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    inline fun <reified T : Fragment> FragmentManager.find(tag: String) = findFragmentByTag(tag) as T?

    /**
     * The game screen in main_fragment, once its puzzle is on the board.
     */
    fun MainActivity.loadedGame(): GameFragment {
        var fragment: GameFragment? = null
        waitUntil("the puzzle") {
            fragment = supportFragmentManager.findFragmentById(R.id.main_fragment) as? GameFragment
            // Reading game throws until the puzzle is loaded, so runCatching turns that exception
            // into "not yet".
            fragment?.let { runCatching { it.game }.isSuccess } == true
        }
        return fragment!!
    }

    fun Fragment.key(letter: String): KeyButton {
        // Depth-first search of the keyboard's view tree; the first KeyButton with that letter
        // wins.
        fun find(group: ViewGroup): KeyButton? = (0 until group.childCount).firstNotNullOfOrNull {
            when (val child = group.getChildAt(it)) {
                is ViewGroup -> find(child)
                is KeyButton -> child.takeIf { key -> key.letter == letter }
                else -> null
            }
        }
        // Throws NullPointerException when the keyboard or the letter's key is missing.
        return find(requireView().findViewById<ViewGroup>(R.id.keyboard)!!)!!
    }

    /**
     * Taps [cell], then types each letter on the game's own keyboard.
     */
    fun GameFragment.type(cell: View, letters: String) {
        cell.performClick()
        letters.forEach { key(it.toString()).performClick() }
        idle()
    }

    /**
     * Fills every letter cell with its solution.
     */
    fun GameFragment.solve() {
        game.views.filterIsInstance<LetterTextView>().forEach { type(it, it.solLetter) }
    }
}
