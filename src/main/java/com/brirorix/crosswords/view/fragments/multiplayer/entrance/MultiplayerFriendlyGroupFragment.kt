/*
 * Lets a player create or join a private multiplayer room identified by a six-digit code, stored
 * as a child of "friendsGroupQueue" in the multiplayer database. Creating runs a transaction that
 * claims a fresh random code and writes the host's name and the game type. Joining runs a
 * transaction that adds the player under an existing code's users. After either succeeds, gameCode
 * is set and a view model keyed by that code is observed to redraw the member list and to write
 * start=true when the group fills or the host taps start. isJoining separates the joiner from the
 * host: leaving removes only the joiner's own entry but deletes the host's whole room.
 */
package com.brirorix.crosswords.view.fragments.multiplayer.entrance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.FragmentMultiplayerFriendlyGroupBinding
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.livedata.MultiplayerGroupEntranceViewModel
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.recyclerview.adapter.multiplayer.MultiplayerUsersAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

import java.util.Random
import kotlin.math.max

class MultiplayerFriendlyGroupFragment : Fragment() {

    /**
     * Read from the arguments in onCreate. It is the key of this player's entry under a room's
     * users, so create, join and leave must all use the same value.
     */
    private lateinit var uid: String
    private lateinit var userName: String

    /**
     * Each child key of this node is a room code; this code writes users/<uid>/name, gameType and
     * start under it.
     */
    private val db = FirebaseUtil.Database.multiplayerDb
    private val friendsGroupQueueRef = db.getReference("friendsGroupQueue")

    /**
     * True only after a join transaction succeeds and false in host mode. removeFromQueue and
     * startBtnClicked branch on it, and removeFromQueue resets it.
     */
    private var isJoining = false
    /**
     * Non-null while this player is in a room; null makes removeFromQueue and
     * listenToMultiplayerGroupEntranceModel return at once.
     */
    private var gameCode: String? = null

    private var _binding: FragmentMultiplayerFriendlyGroupBinding? = null
    /**
     * Null between onDestroyView and the next onCreateView, so database callbacks that arrive late
     * skip their UI updates through the safe calls.
     */
    private val binding: FragmentMultiplayerFriendlyGroupBinding?
        get() = _binding

    /**
     * Cast on every access, so it throws if there is no parent fragment or the parent does not
     * implement MultiplayerEntranceApi.
     */
    private val multiplayerEntranceApi: MultiplayerEntranceApi
        get() = parentFragment as MultiplayerEntranceApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required; the !! throws if the fragment was built without
        // newInstance.
        uid = requireArguments().getString(UID_ARG)!!
        userName = requireArguments().getString(USERNAME_ARG)!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Second cleanup point; when onDestroyView has already cleared gameCode, this call returns
        // at once.
        removeFromQueue()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMultiplayerFriendlyGroupBinding.inflate(inflater, container, false)

        // Starts with the default capacity; the observer replaces it with the room's maxUsers once
        // data arrives.
        binding?.multiplayerGroupHeader?.text =
            getString(R.string.dialog_multiplayer_friendly_group_header, MAXIMUM_GROUP_CAPACITY)
        binding?.proUserRequiredTv?.visibility = View.GONE
        binding?.proUserBtn?.visibility = View.GONE
        // The pro prompt and this button are shown only after a non-pro player taps create.
        binding?.proUserBtn?.setOnClickListener {
            SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
        }
        binding?.createBtn?.setOnClickListener { createGameClicked() }
        binding?.joinBtn?.setOnClickListener { joinGameClicked() }
        binding?.cancelBtn?.setOnClickListener { cancelBtnClicked() }
        binding?.startBtn?.setOnClickListener { startBtnClicked() }
        binding?.usersEnteredList?.layoutManager = LinearLayoutManager(context)
        binding?.usersEnteredList?.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        binding?.shareCodeBtn?.setOnClickListener { share() }
        binding?.copyCodeBtn?.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the current gameCode; the copy button is made visible only after a room has
            // been created.
            val clip = ClipData.newPlainText("Friendly Multiplayer", gameCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), R.string.dialog_multiplayer_copied_code, Toast.LENGTH_SHORT).show()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Leaving the view also leaves the room, so a recreated view starts in the entrance state
        // with no room.
        _binding = null
        super.onDestroyView()
        removeFromQueue()
    }

    private fun removeFromQueue() {
        // Local copy so the field can be cleared at the end while the code is still used for the
        // paths.
        val gameCode = gameCode ?: return
        if (isJoining) {
            friendsGroupQueueRef.child(gameCode).child("users").child(uid).removeValue()
            isJoining = false
        } else {
            // The host owns the room, so the whole node goes, including other members' entries.
            friendsGroupQueueRef.child(gameCode).removeValue()
        }
        // The provider is keyed by the code and owned by this fragment, so it returns the instance
        // observed in listenToMultiplayerGroupEntranceModel. The observer is tied to the fragment
        // lifecycle rather than the view's, so it must be removed here by hand.
        ViewModelProvider(this).get(
            gameCode,
            MultiplayerGroupEntranceViewModel::class.java
        ).getMultiplayerGameUsersLiveData(gameCode)
            .removeObservers(this)
        this.gameCode = null
    }

    private fun listenToMultiplayerGroupEntranceModel() {
        val gameCode = gameCode ?: return

        // Observes with the fragment as owner; removeFromQueue detaches this observer again.
        ViewModelProvider(this).get(gameCode, MultiplayerGroupEntranceViewModel::class.java)
            .getMultiplayerGameUsersLiveData(gameCode)
            .observe(this) { multiplayerGroupEntranceModel ->
                val groupUsers = multiplayerGroupEntranceModel.users
                // An empty member list is treated as the room being gone: the UI resets and
                // cancelBtnClicked leaves the room.
                if (groupUsers.isEmpty()) {
                    cancelBtnClicked()
                } else {
                    // The denominator never drops below the member count: 3 members with maxUsers
                    // 10 show "3/10", and 11 members with maxUsers 10 show "11/11".
                    binding?.usersEnteredCountTv?.text =
                        "${groupUsers.size}/${max(multiplayerGroupEntranceModel.maxUsers, groupUsers.size)}"
                    // A new adapter is built on every update instead of changing the old one.
                    binding?.usersEnteredList?.adapter = MultiplayerUsersAdapter(groupUsers)
                    // Only the host controls start, and it needs at least two members: 1 member
                    // leaves it disabled, 2 enable it.
                    if (!isJoining) {
                        binding?.startBtn?.isEnabled = groupUsers.size > 1
                    }
                    binding?.multiplayerGroupHeader?.text =
                        getString(
                            R.string.dialog_multiplayer_friendly_group_header,
                            multiplayerGroupEntranceModel.maxUsers
                        )

                    // The prize row appears only when the room carries a prize.
                    multiplayerGroupEntranceModel.winningPrize?.let { winningPrize ->
                        binding?.winningPrizeTv?.visibility = View.VISIBLE
                        binding?.winningPrizeGoldCoinIv?.visibility = View.VISIBLE
                        binding?.winningPrizeTv?.text = getString(
                            R.string.dialog_multiplayer_friendly_winning_prize,
                            winningPrize
                        )
                    }

                    // Group is full: start the game automatically
                    if (groupUsers.size >= multiplayerGroupEntranceModel.maxUsers) {
                        // Every client watching the room, host or joiner, writes this when it sees
                        // a full group. Since each write sets the same true value, the repeated
                        // writes agree. Example: with maxUsers 4, the update that shows the fourth
                        // member triggers it.
                        friendsGroupQueueRef.child(this.gameCode!!).child("start").setValue(true)
                    }
                }
            }
    }

    private fun createGameClicked() {
        // A non-pro player only sees the subscribe prompt; no room is created.
        if (!(activity as MainActivity).isProUser) {
            binding?.proUserRequiredTv?.visibility = View.VISIBLE
            binding?.proUserBtn?.visibility = View.VISIBLE
        } else {
            hideKeyboard()
            binding?.enterCodeTf?.editText?.setText("")
            // Both buttons stay disabled while the transaction is pending, so a second create or
            // join cannot start alongside it.
            binding?.createBtn?.isEnabled = false
            binding?.joinBtn?.isEnabled = false

            // The lock is held until cancelBtnClicked or a failed transaction releases it.
            multiplayerEntranceApi.setIsLocked(true)
            // Random six-digit room code
            val min = 100_000
            val max = 999_999
            // nextInt(900000) yields 0..899999, so the code spans 100000..999999 and always has
            // six digits, the same range the join check accepts.
            val roomName = (min + Random().nextInt(max - min + 1)).toString()

            friendsGroupQueueRef.child(roomName)
                .runTransaction(object : Transaction.Handler {
                    // The database client may run this more than once with fresher data, so it
                    // only reads and writes currentData.
                    override fun doTransaction(currentData: MutableData): Transaction.Result {
                        // Room code already taken
                        if (currentData.value != null) {
                            // Aborting gives committed=false, and onComplete then re-enables the
                            // buttons; another code is not tried.
                            return Transaction.abort()
                        }

                        currentData.child("users")
                            .child(uid)
                            .child("name")
                            .setValue(userName)

                        currentData.child("gameType")
                            .setValue(
                                when (multiplayerEntranceApi.gameType) {
                                    GameType.CROSSWORD -> "crossword"
                                    GameType.CROSSLATE -> "crosslate"
                                }
                            )

                        return Transaction.success(currentData)
                    }

                    override fun onComplete(
                        error: DatabaseError?,
                        committed: Boolean,
                        currentData: DataSnapshot?
                    ) {
                        // The player may have left before the room was made; it is taken down
                        // again then.
                        if (context == null || !isAdded) {
                            if (committed) currentData?.key?.let { friendsGroupQueueRef.child(it).removeValue() }
                            return
                        }
                        if (committed && currentData != null) {
                            // The key is the roomName chosen above.
                            gameCode = currentData.key

                            binding?.enterCodeTf?.editText?.setText(gameCode)
                            binding?.enterCodeTf?.editText?.isEnabled = false

                            binding?.joinBtn?.visibility = View.GONE
                            binding?.createBtn?.visibility = View.GONE
                            // Re-enabled while hidden, so they work again once cancelBtnClicked
                            // shows them.
                            binding?.createBtn?.isEnabled = true
                            binding?.joinBtn?.isEnabled = true
                            binding?.copyCodeBtn?.visibility = View.VISIBLE
                            binding?.shareCodeBtn?.visibility = View.VISIBLE
                            binding?.enterCodeTv?.visibility = View.GONE
                            binding?.cancelBtn?.visibility = View.VISIBLE
                            binding?.usersEnteredCountTv?.visibility = View.VISIBLE
                            binding?.usersEnteredList?.visibility = View.VISIBLE
                            binding?.usersEnteredTitleTv?.visibility = View.VISIBLE
                            binding?.startBtn?.visibility = View.VISIBLE
                            // Stays disabled until the observer sees more than one member.
                            binding?.startBtn?.isEnabled = false

                            listenToMultiplayerGroupEntranceModel()
                        } else {
                            binding?.createBtn?.isEnabled = true
                            binding?.joinBtn?.isEnabled = true
                            multiplayerEntranceApi.setIsLocked(false)
                        }
                    }
                }, false)
        }
    }

    private fun startBtnClicked() {
        // Only the host with a room can start; joiners get no effect.
        if (gameCode != null && !isJoining) {
            friendsGroupQueueRef.child(gameCode!!).child("start").setValue(true)
        }
    }

    private fun cancelBtnClicked() {
        // Also called by the observer when the member list is empty, so it must work whether or
        // not the view exists.
        multiplayerEntranceApi.setIsLocked(false)
        binding?.createBtn?.visibility = View.VISIBLE
        binding?.joinBtn?.visibility = View.VISIBLE
        binding?.createBtn?.isEnabled = true
        binding?.joinBtn?.isEnabled = true
        binding?.enterCodeTf?.isEnabled = true
        binding?.copyCodeBtn?.visibility = View.GONE
        binding?.shareCodeBtn?.visibility = View.GONE
        binding?.enterCodeTv?.visibility = View.VISIBLE
        binding?.enterCodeTf?.editText?.setText("")
        binding?.cancelBtn?.visibility = View.GONE
        binding?.usersEnteredCountTv?.visibility = View.GONE
        binding?.usersEnteredList?.visibility = View.GONE
        binding?.usersEnteredTitleTv?.visibility = View.GONE
        binding?.startBtn?.visibility = View.GONE
        binding?.winningPrizeTv?.visibility = View.GONE
        binding?.winningPrizeGoldCoinIv?.visibility = View.GONE
        // Runs last, while gameCode still names the room to leave.
        removeFromQueue()
    }

    private fun joinGameClicked() {
        binding?.proUserRequiredTv?.visibility = View.GONE
        binding?.proUserBtn?.visibility = View.GONE
        binding?.enterCodeTf?.editText?.text?.toString()?.let { code ->
            try {
                // toInt throws on empty or non-digit text, which the catch below reports. "12a"
                // throws; "012345" parses as 12345 and fails the range check.
                val userEnteredCode = code.toInt()
                if (userEnteredCode !in 100_000..999_999) {
                    Toast.makeText(context, R.string.dialog_multiplayer_friendly_6_digits_only, Toast.LENGTH_SHORT).show()
                    return@let
                }

                hideKeyboard()
                binding?.joinBtn?.isEnabled = false
                binding?.createBtn?.isEnabled = false
                multiplayerEntranceApi.setIsLocked(true)

                friendsGroupQueueRef.child(code)
                    .runTransaction(object : Transaction.Handler {
                        override fun doTransaction(currentData: MutableData): Transaction.Result {
                            // The player is added only when the room exists and does not yet hold
                            // them. Both other cases still return success unchanged, so a player
                            // already listed counts as joined, and a missing room commits null.
                            if (currentData.value != null && currentData.child("users").child(uid).value == null) {
                                currentData.child("users")
                                    .child(uid)
                                    .child("name")
                                    .setValue(userName)
                                return Transaction.success(currentData)
                            }
                            return Transaction.success(currentData)
                        }

                        override fun onComplete(
                            error: DatabaseError?,
                            committed: Boolean,
                            currentData: DataSnapshot?
                        ) {
                            // The callback can arrive after the fragment is detached, when context
                            // and the parent fragment are no longer available. A committed room
                            // with no data means no room has the code.
                            if (context != null && isAdded) {
                                if (!committed || error != null || currentData?.value == null) {
                                    Toast.makeText(context, R.string.dialog_multiplayer_friendly_invalid_code, Toast.LENGTH_SHORT).show()
                                    binding?.joinBtn?.isEnabled = true
                                    binding?.createBtn?.isEnabled = true
                                    multiplayerEntranceApi.setIsLocked(false)
                                } else {
                                    // Rebuilt from the parsed number; inside the accepted range it
                                    // equals the six-digit code used as the key.
                                    gameCode = userEnteredCode.toString()
                                    // Set before listening so the observer never touches the start
                                    // button for a joiner.
                                    isJoining = true
                                    binding?.cancelBtn?.visibility = View.VISIBLE
                                    binding?.usersEnteredCountTv?.visibility = View.VISIBLE
                                    binding?.usersEnteredList?.visibility = View.VISIBLE
                                    binding?.usersEnteredTitleTv?.visibility = View.VISIBLE
                                    listenToMultiplayerGroupEntranceModel()

                                }
                            } else if (committed) {
                                // The player has left already, so the room lets go of them.
                                friendsGroupQueueRef.child(code).child("users").child(uid).removeValue()
                            }
                        }
                    }, false)

            } catch (e: Exception) {
                // Any exception in the try, not just a parse failure, is recorded and shown as the
                // six-digit message.
                FirebaseCrashlytics.getInstance().recordException(e)
                Toast.makeText(context, R.string.dialog_multiplayer_friendly_6_digits_only, Toast.LENGTH_SHORT).show()
                return
            }
        }
    }

    private fun share() {
        val friendlyMultiplayerShareLinkUrl =
            Uri.parse(FRIENDLY_MULTIPLAYER_SHARE_LINK)
        // The shared text carries the current gameCode and the share link.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "تعال والعب معي واحد ضد واحد! رمز اللعبة: $gameCode\n$friendlyMultiplayerShareLinkUrl"
            )
        }

        // Logs an analytics share event whose item ID is the share link.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share_friendly_multiplayer")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, FRIENDLY_MULTIPLAYER_SHARE_LINK)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SHARE, bundle)

        // A chooser titled with the app name lets the player pick the target app.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.app_name))
        requireActivity().startActivity(shareIntent)
    }

    private fun hideKeyboard() {
        // Errors are ignored, e.g. requireView throws when the view is already gone.
        try {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)
        } catch (_: Exception) {}
    }

    companion object {
        const val TAG = "Friendly Group Fragment Tag"

        private const val UID_ARG = "user id arg"
        private const val USERNAME_ARG = "user name arg"

        /**
         * Shown in the header only until the room's own maxUsers arrives.
         */
        private const val MAXIMUM_GROUP_CAPACITY = 10
        private const val FRIENDLY_MULTIPLAYER_SHARE_LINK = "https://puzzle-game.example/multiplayer_group"

        /**
         * The only way to supply the arguments that onCreate requires.
         */
        fun newInstance(uid: String, userName: String): MultiplayerFriendlyGroupFragment {
            val fragment = MultiplayerFriendlyGroupFragment()
            val args = Bundle().apply {
                putString(UID_ARG, uid)
                putString(USERNAME_ARG, userName)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
