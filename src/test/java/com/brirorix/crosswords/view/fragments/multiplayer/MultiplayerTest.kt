/*
 * Tests of multiplayer: head-to-head games paired through a queue, and friend rooms created by pro
 * users. All of it runs against the multiplayer Firebase database, where the test plays the other
 * players by writing their nodes. The checks cover the entry fee and prize, tie handling, the pro
 * requirement and the subscription purchase, room codes and player counts, and the scores dialog.
 * They also check that leaving or failing to join leaves no queue node behind. The local user's id
 * in the database is "local-user", and each game's state sits under games/<id>/users.
 */
package com.brirorix.crosswords.view.fragments.multiplayer

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PurchaseScreen
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.solve
import com.brirorix.crosswords.Screens.waitUntil
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.achievements.AchievementsManager
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.fragments.game.GameFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MultiplayerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Root reference of the multiplayer database; every path the tests read or write is under it.
     */
    private val db = FirebaseUtil.Database.multiplayerDb.reference

    @Before
    fun useTheGamesKeyboard() {
        PrefsUtil.setBoolPref(context, context.getString(R.string.is_device_keyboard_on), false)
    }

    @After
    fun leave() = Screens.closeAll()

    /**
     * Task.result throws unless the read has completed, so this must only be called after queued
     * work has run.
     */
    private fun exists(path: String) = db.child(path).get().result.exists()

    private fun toast(id: Int) = assertEquals(context.getString(id), ShadowToast.getTextOfLatestToast())

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks, then lets queued work run so the screen reflects the click before the next check.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** The entrance from the home card, signed in, on the kind of game of [card]. */
    private fun MainActivity.entrance(card: Int): DialogFragment {
        login()
        idle()
        click(R.id.multiplayer_card)
        val dialog = supportFragmentManager.findFragmentById(R.id.main_fragment)!!
            .childFragmentManager.find<DialogFragment>("multiplayer_entrance_dialog")!!
        dialog.requireView().tap(card)
        return dialog
    }

    /** The user waits in the first tier's queue, then "opponent" enters it. */
    private fun MainActivity.headToHead(tiers: View = entrance(R.id.multiplayer_random_card).requireView()): GameFragment {
        tiers.tap(R.id.start_btn)
        db.child("headToHeadQueue/crossword/reg1/opponent").setValue(mapOf("name" to "خصم"))
        return loadedGame()
    }

    /**
     * Reads the user's game id under players/local-user and points at that game's users node.
     */
    private fun gameUsers() = db.child("games/${db.child("players/local-user/gameId").get().result.value}/users")

    /**
     * The finished dialog, which the game shows under the tag "dialog".
     */
    private fun Fragment.finished() = childFragmentManager.find<DialogFragment>("dialog")!!.requireView()

    @Test
    fun headToHeadPairsTwoPlayersAndTheFirstToFinishWinsThePrize() {
        val activity = launch()
        activity.click(R.id.multiplayer_card)
        // While signed out, the card only toasts.
        toast(R.string.user_not_connected)
        val tiers = activity.entrance(R.id.multiplayer_random_card).requireView()
        tiers.tap(R.id.start_btn)
        // Without coins, starting is refused and nothing is queued.
        toast(R.string.not_enough_coins_toast)
        assertFalse(exists("headToHeadQueue"))

        // With 60 coins, pairing costs 50 and leaves 10, and the queue node is removed; winning
        // then pays 100, bringing the total to 110.
        PrefsUtil.setCoinsCount(context, 60)
        val game = activity.headToHead(tiers)
        assertEquals(10, PrefsUtil.getCoinsCount(context))
        assertFalse(exists("headToHeadQueue"))
        assertEquals("خصم", game.requireView().text(R.id.multiplayer_opponent_tv))

        game.solve()
        val finished = game.finished()
        assertEquals(context.getString(R.string.dialog_multiplayer_game_finished_title_winner), finished.text(R.id.title_tv))
        assertEquals("+100", finished.text(R.id.coins_count_tv))
        assertEquals(View.GONE, finished.findViewById<View>(R.id.close_tie_tv).visibility)
        assertEquals(110, PrefsUtil.getCoinsCount(context))
        assertEquals(1, AchievementsManager().getProgress(context, AchievementTypeEnum.MULTIPLAYER_WIN))
    }

    @Test
    fun bothFinishingAtOnceIsATieWithNoPrize() {
        PrefsUtil.setCoinsCount(context, 50)
        val game = launch().headToHead()
        // Both solved counts reach the puzzle's total score at once, so the game is a tie with the
        // loser title and no coins, and the 50 paid to enter is gone.
        val users = gameUsers()
        users.child("opponent/solvedCount").setValue(game.game.totalScore)
        users.child("local-user/solvedCount").setValue(game.game.totalScore)
        idle()
        val finished = game.finished()
        assertEquals(context.getString(R.string.dialog_multiplayer_game_finished_title_loser), finished.text(R.id.title_tv))
        assertEquals(View.VISIBLE, finished.findViewById<View>(R.id.close_tie_tv).visibility)
        assertEquals(View.GONE, finished.findViewById<View>(R.id.coins_container).visibility)
        assertEquals(0, PrefsUtil.getCoinsCount(context))
    }

    @Test
    fun proUserCreatesARoomAFriendJoinsAndTheGameStarts() {
        val activity = launch()
        val entrance = activity.entrance(R.id.multiplayer_group_card)
        val room = entrance.requireView()
        room.tap(R.id.create_btn)
        // Without a subscription, creating a room shows the pro requirement and makes no room.
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.pro_user_required_tv).visibility)
        assertFalse(exists("friendsGroupQueue"))

        room.tap(R.id.pro_user_btn)
        // The subscribe dialog sits inside the entrance's single child fragment.
        entrance.childFragmentManager.fragments.single().childFragmentManager
            .find<SubscribeDialog>("subscribe_dialog")!!.requireView().tap(R.id.purchase_btn)
        PurchaseScreen.pay()
        waitUntil("the subscription") { activity.isProUser }
        room.tap(R.id.create_btn)
        // The room code is read from the code field once the room is created.
        val code = room.findViewById<TextInputLayout>(R.id.enter_code_tf).editText!!.text.toString()
        // A friend joins by writing a name under the room's users, and the count then shows 2 out
        // of 10.
        db.child("friendsGroupQueue/$code/users/friend/name").setValue("صديق")
        idle()
        assertEquals("2/10", room.text(R.id.users_entered_count_tv))

        room.tap(R.id.start_btn)
        val game = activity.loadedGame()
        // Tapping the top bar opens a scores dialog that lists both players.
        game.requireView().tap(R.id.multiplayer_top_view)
        val scores = game.childFragmentManager.find<DialogFragment>("scores_dialog")!!.requireView()
        assertEquals(2, scores.findViewById<RecyclerView>(R.id.score_recycler_view).adapter!!.itemCount)

        // When the friend reaches the total score, the game ends with the friend as the winner,
        // named in the body.
        gameUsers().child("friend/solvedCount").setValue(game.game.totalScore)
        idle()
        assertEquals(context.getString(R.string.dialog_multiplayer_game_finished_body_loser, "صديق"),
            game.finished().text(R.id.body_tv))
    }

    @Test
    fun leavingBeforeTheRoomIsMadeTakesItDown() {
        val activity = launch()
        (activity.application as MyApplication).billingDataSource.launchBillingFlow(activity, "premium_monthly")
        PurchaseScreen.pay()
        waitUntil("the subscription") { activity.isProUser }
        val entrance = activity.entrance(R.id.multiplayer_group_card)
        entrance.requireView().findViewById<View>(R.id.create_btn).performClick()
        // The entrance is dismissed right after the create click and pending work is then run; no
        // room node may remain.
        entrance.parentFragmentManager.also { entrance.dismiss() }.executePendingTransactions()
        idle()
        assertFalse(exists("friendsGroupQueue"))
    }

    @Test
    fun joiningTakesSixDigitsOfAnOpenRoom() {
        val room = launch().entrance(R.id.multiplayer_group_card).requireView()
        fun join(code: String) {
            room.findViewById<TextInputLayout>(R.id.enter_code_tf).editText!!.setText(code)
            room.tap(R.id.join_btn)
        }
        // A five-digit code is refused before any lookup.
        join("12345")
        toast(R.string.dialog_multiplayer_friendly_6_digits_only)

        // No room has the code: the user is back at the choice, and no room was made.
        join("123456")
        toast(R.string.dialog_multiplayer_friendly_invalid_code)
        // After the failed join, cancel is hidden and join is enabled again.
        assertEquals(View.GONE, room.findViewById<View>(R.id.cancel_btn).visibility)
        assertEquals(true, room.findViewById<View>(R.id.join_btn).isEnabled)
        assertFalse(exists("friendsGroupQueue"))
    }
}
