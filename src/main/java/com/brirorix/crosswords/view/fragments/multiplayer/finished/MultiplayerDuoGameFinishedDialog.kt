/*
 * Shows a non-cancelable result dialog for a finished two-player game, built from a game id and a
 * quiz count passed in as fragment arguments. onCreate reads those arguments. onCreateView
 * inflates the binding and observes a view model keyed by the game id, and updateData renders each
 * emitted game as names, progress, winner or loser text and an optional coin prize. The home
 * button dismisses the dialog, offers an interstitial ad to non-pro users, then triggers back
 * navigation. The share button logs an analytics share event and opens a chooser.
 */
package com.brirorix.crosswords.view.fragments.multiplayer.finished

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.DialogMultiplayerGameFinishedBinding
import com.brirorix.crosswords.livedata.MultiplayerGameViewModel
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerGame
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class MultiplayerDuoGameFinishedDialog: DialogFragment() {

    private var _binding: DialogMultiplayerGameFinishedBinding? = null
    /**
     * Throws if read outside the view lifecycle, so updateData checks _binding directly before
     * using this.
     */
    private val binding get() = _binding!!
    private lateinit var gameId: String
    /**
     * Serves as the max of both progress bars and the denominator of both progress labels.
     */
    private var quizzesCount: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes creation fail when the dialog was built without a game id argument, as
        // happens when newInstance is bypassed.
        gameId = requireArguments().getString(MULTIPLAYER_GAME_ARG)!!
        // getInt yields 0 when the key is absent, which would give both progress bars a max of 0.
        quizzesCount = requireArguments().getInt(QUIZZES_COUNT_ARG)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With the title removed and the window background transparent, only the inflated layout
        // is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // Blocks back presses and outside taps, so the two buttons are the only way to leave.
        isCancelable = false
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMultiplayerGameFinishedBinding.inflate(inflater, container, false)

        // Setup viewModel (keyed by the game id, scoped to this dialog)
        val viewModel = ViewModelProvider(this)[gameId, MultiplayerGameViewModel::class.java]
        // The observer follows the fragment's lifecycle, which can outlive its view, so updateData
        // may be called after onDestroyView and returns early then.
        viewModel.getMultiplayerGameLiveData(gameId).observe(this) { multiplayerGame ->
            updateData(multiplayerGame)
        }

        // Setup buttons
        binding.dialogHomeButton.setOnClickListener {
            dismiss()
            if (this.activity != null && this.context != null) {
                // These casts assume the host is MainActivity, and the ad manager is used only
                // when the application object is MyApplication.
                if (!(activity as MainActivity).isProUser) {
                    if (requireActivity().applicationContext is MyApplication) {
                        val interstitialAdsManager = (requireActivity().applicationContext as MyApplication).interstitialAdsManager
                        interstitialAdsManager.showAd(requireActivity() as MainActivity)
                    }
                }
            }

            (requireActivity() as MainActivity).onBackPressed()
        }
        binding.dialogShareButton.setOnClickListener {
            // The shared text is this fixed link and does not include the game id.
            share("https://puzzle-share.example/multiplayer_share")
        }

        return binding.root
    }


    override fun onDestroyView() {
        // Clearing the binding releases the view hierarchy and makes later updateData calls
        // no-ops.
        _binding = null
        super.onDestroyView()
    }


    private fun updateData(multiplayerGame: MultiplayerGame) {
        if (_binding == null) { return }

        binding.currentUserTv.text = multiplayerGame.currentUser?.name
        binding.opponentTv.text = multiplayerGame.opponentUser?.name

        binding.userProgressBar.max = quizzesCount
        // A missing user or count falls back to 0; for example, 7 solved with quizzesCount 10
        // fills the bar to 7 of 10.
        binding.userProgressBar.progress = multiplayerGame.currentUser?.solvedCount ?: 0
        binding.opponentProgressBar.max = quizzesCount
        binding.opponentProgressBar.progress = multiplayerGame.opponentUser?.solvedCount ?: 0
        binding.userProgressTv.text = getString(R.string.solved_divided_by_available, multiplayerGame.currentUser?.solvedCount ?: 0, quizzesCount)
        binding.opponentProgressTv.text = getString(R.string.solved_divided_by_available, multiplayerGame.opponentUser?.solvedCount ?: 0, quizzesCount)

        // Compares nullable counts, so two missing counts (null == null) also show the tie label,
        // while null against 0 does not.
        if (multiplayerGame.currentUser?.solvedCount == multiplayerGame.opponentUser?.solvedCount) {
            binding.closeTieTv.visibility = View.VISIBLE
        } else {
            binding.closeTieTv.visibility = View.GONE
        }

        // With no current user the right side is null, so a game whose winner is also null counts
        // as a win here.
        val isWinner = multiplayerGame.winner == multiplayerGame.currentUser?.uid
        if (isWinner) {
            binding.titleTv.text = getString(R.string.dialog_multiplayer_game_finished_title_winner)
            binding.bodyTv.text = getString(R.string.dialog_multiplayer_game_finished_body_winner, multiplayerGame.opponentUser?.name ?: "")
        } else {
            binding.titleTv.text = getString(R.string.dialog_multiplayer_game_finished_title_loser)
            binding.bodyTv.text = getString(R.string.dialog_multiplayer_game_finished_body_loser, multiplayerGame.opponentUser?.name ?: "")
        }

        // The coin row appears only when a prize exists and the user won; a prize of 50 renders as
        // "+50", with Locale.ENGLISH keeping Western digits.
        if (multiplayerGame.winningPrize != null) {
            binding.coinsCountTv.text = String.format(Locale.ENGLISH, "+%d", multiplayerGame.winningPrize)
            if (isWinner) {
                binding.coinsContainer.visibility = View.VISIBLE
            } else {
                binding.coinsContainer.visibility = View.GONE
            }
        } else {
            binding.coinsContainer.visibility = View.GONE
        }
    }


    private fun share(link: String) {
        val uri = link.toUri()
        // Declared var because it is replaced by the chooser intent that wraps it.
        var intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, uri.toString())

        /* Logs event (multiplayer game finished) to FirebaseAnalytics */
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "multiplayer_game_finished")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, link)
        // The share event is logged before the chooser opens, so it records the attempt whether or
        // not a target is picked.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SHARE, bundle)

        intent = Intent.createChooser(intent, getString(R.string.app_name))
        requireActivity().startActivity(intent)
    }


    companion object {

        private const val MULTIPLAYER_GAME_ARG = "multiplayer game arg"
        private const val QUIZZES_COUNT_ARG = "quizzes count arg"

        /**
         * Storing both values in arguments lets them survive fragment re-creation; onCreate reads
         * them back under the same keys.
         */
        fun newInstance(gameId: String, quizzesCount: Int): MultiplayerDuoGameFinishedDialog {
            val multiplayerDuoGameFinishedDialog = MultiplayerDuoGameFinishedDialog()
            val args = Bundle()
            args.putString(MULTIPLAYER_GAME_ARG, gameId)
            args.putInt(QUIZZES_COUNT_ARG, quizzesCount)
            multiplayerDuoGameFinishedDialog.arguments = args
            return multiplayerDuoGameFinishedDialog
        }
    }
}
