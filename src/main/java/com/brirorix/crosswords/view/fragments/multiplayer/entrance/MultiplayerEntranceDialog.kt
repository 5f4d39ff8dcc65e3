/*
 * Lets a user pick a multiplayer mode and a game type before joining a game. The dialog reads the
 * user id, name and starting mode from its arguments, highlights the matching card and shows that
 * mode's child fragment. Tapping the other card repeats this. When the view is created, the dialog
 * clears the user's gameId entry under players in the multiplayer database and watches a game-id
 * stream for this user. A non-null id hands control to MainActivity and closes the dialog.
 * setIsLocked, from MultiplayerEntranceApi, freezes the mode and type controls and stops outside
 * touches from cancelling the dialog.
 */
package com.brirorix.crosswords.view.fragments.multiplayer.entrance

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.DialogMultiplayerEntranceBinding
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.livedata.MultiplayerGameIdViewModel
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.enums.MultiplayerType
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.database.FirebaseDatabase

class MultiplayerEntranceDialog : DialogFragment(),
    MultiplayerEntranceApi {

    companion object {

        private const val UID_ARG: String = "user id arg"
        private const val USERNAME_ARG: String = "user name arg"
        private const val MULTIPLAYER_TYPE_ARG: String = "multiplayer type arg"

        fun newInstance(uid: String, userName: String, multiplayerType: MultiplayerType)
                : MultiplayerEntranceDialog {
            // Create new instance of this dialog fragment
            val dialog = MultiplayerEntranceDialog()

            // Put uid, user name and multiplayer type values to the arguments bundle
            val args = Bundle()
            args.putString(UID_ARG, uid)
            args.putString(USERNAME_ARG, userName)
            // The enum is stored as a Serializable, which is why onCreate has to read it back with
            // either a typed getter or a cast.
            args.putSerializable(MULTIPLAYER_TYPE_ARG, multiplayerType)
            // assign bundle to dialog fragment
            dialog.arguments = args
            return dialog
        }
    }

    /* Shared Data */
    private lateinit var uid: String
    private lateinit var userName: String
    /**
     * Starts as CROSSWORD and is updated by the radio group: checking radio_btn_crossword sets
     * CROSSWORD, and any other checked id sets CROSSLATE.
     */
    override var gameType: GameType = GameType.CROSSWORD
    private lateinit var multiplayerType: MultiplayerType

    /* Binding */
    private var _binding: DialogMultiplayerEntranceBinding? = null

    /* Firebase */
    private val db: FirebaseDatabase = FirebaseUtil.Database.multiplayerDb

    /**
     * The untyped getSerializable is deprecated from API 33, so the warning is suppressed for the
     * older-device branch below.
     */
    @Suppress("Deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get all shared data from the arguments
        uid = requireArguments().getString(UID_ARG)!!
        userName = requireArguments().getString(USERNAME_ARG)!!
        multiplayerType = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(MULTIPLAYER_TYPE_ARG, MultiplayerType::class.java)!!
        }else {
            // On older devices a missing argument makes this cast throw, just as the !! does in
            // the branch above.
            requireArguments().getSerializable(MULTIPLAYER_TYPE_ARG) as MultiplayerType
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Make the window background transparent
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMultiplayerEntranceBinding.inflate(inflater, container, false)

        // initialize long view buttons
        _binding?.multiplayerRandomCard?.setStrokeColor(Color.BLACK)
        // Both cards get a black stroke here, and selectMultiplayerType marks the chosen one only
        // through strokeWidth and elevation.
        _binding?.multiplayerGroupCard?.setStrokeColor(Color.BLACK)

        // set on checked change listener for radio buttons group
        _binding?.gameTypeRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            gameType = if (checkedId == R.id.radio_btn_crossword) GameType.CROSSWORD
            else GameType.CROSSLATE
        }

        // Initialize views
        selectMultiplayerType(multiplayerType)

        // Click listener on the Head To Head button
        _binding?.multiplayerRandomCard?.setOnClickListener {
            selectMultiplayerType(MultiplayerType.HEAD_TO_HEAD)
        }
        // Click listener on the Friendly Group button
        _binding?.multiplayerGroupCard?.setOnClickListener {
            selectMultiplayerType(MultiplayerType.FRIENDLY_GROUP)
        }

        // Reset game ID of this user players data
        val userRef = db.getReference("players")
        // Writing null deletes this user's gameId value in the realtime database. This runs every
        // time the view is created, before the game-id observer is registered.
        userRef.child(uid).child("gameId").setValue(null)

        // Get view model data
        val multiplayerGameIdViewModel: MultiplayerGameIdViewModel =
            ViewModelProvider(this).get(uid, MultiplayerGameIdViewModel::class.java)
        // The view model is keyed by uid within this dialog's store. A null id is ignored. A
        // non-null id starts the game through MainActivity when that is the host activity, and the
        // dialog is dismissed either way.
        val multiplayerGameIdLiveData: LiveData<String?> =
            multiplayerGameIdViewModel.getMultiplayerGameIdLiveData(uid)

        // set observers to the live data
        multiplayerGameIdLiveData.observe(this) { gameId ->
            if (gameId != null) {
                // Get Main activity and start game activity
                (activity as? MainActivity)?.goToMultiplayerGame(gameId)
                dismiss()
            }
        }


        return _binding!!.root
    }

    override fun onDestroy() {
        // The binding is released only when the fragment itself is destroyed, and methods such as
        // setIsLocked use safe calls, so they do nothing once it is null.
        _binding = null
        super.onDestroy()
    }

    /**
     * Marks one card as chosen and swaps in that mode's child fragment. For example, HEAD_TO_HEAD
     * gives the random card stroke 5 and elevation 15 and the group card stroke 0 and elevation 5,
     * then puts MultiplayerHeadToHeadTiersFragment in the container. FRIENDLY_GROUP mirrors this.
     * It runs from onCreateView for the argument mode and on each card click.
     * commitAllowingStateLoss lets the swap go through even after state is saved, though such a
     * change can be lost on restore.
     */
    private fun selectMultiplayerType(multiplayerType: MultiplayerType) {
        this.multiplayerType = multiplayerType
        when (multiplayerType) {
            MultiplayerType.HEAD_TO_HEAD -> {
                // Change long button options
                _binding?.multiplayerRandomCard?.strokeWidth = 5
                _binding?.multiplayerRandomCard?.cardElevation = 15F
                _binding?.multiplayerGroupCard?.strokeWidth = 0
                _binding?.multiplayerGroupCard?.cardElevation = 5F
                // Add the head to head fragment to fragment container
                childFragmentManager.beginTransaction().replace(
                    R.id.multiplayer_type_entrance_fragment,
                    MultiplayerHeadToHeadTiersFragment.newInstance(uid, userName),
                    "Head To Head Fragment Tier Tag"
                )
                    .commitAllowingStateLoss()
            }
            MultiplayerType.FRIENDLY_GROUP -> {
                // Change long button options
                _binding?.multiplayerGroupCard?.strokeWidth = 5
                _binding?.multiplayerGroupCard?.cardElevation = 15F
                _binding?.multiplayerRandomCard?.strokeWidth = 0
                _binding?.multiplayerRandomCard?.cardElevation = 5F
                // Add the friendly group fragment to fragment container
                childFragmentManager.beginTransaction().replace(
                    R.id.multiplayer_type_entrance_fragment,
                    MultiplayerFriendlyGroupFragment.newInstance(uid, userName),
                    MultiplayerFriendlyGroupFragment.TAG
                )
                    .commitAllowingStateLoss()


            }
        }
    }

    /**
     * Passing true stops outside touches from cancelling the dialog and disables both mode cards
     * and both game-type radio buttons, and passing false reverses all of this.
     */
    override fun setIsLocked(locked: Boolean) {
        // Lock or unlock the dialog and its controls
        dialog?.setCanceledOnTouchOutside(!locked)
        _binding?.multiplayerRandomCard?.isEnabled = !locked
        _binding?.multiplayerGroupCard?.isEnabled = !locked
        _binding?.radioBtnCrossword?.isEnabled = !locked
        _binding?.radioBtnCrosslate?.isEnabled = !locked
    }
}
