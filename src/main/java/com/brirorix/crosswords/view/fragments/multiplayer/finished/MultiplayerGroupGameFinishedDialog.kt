/*
 * Shows a non-cancellable end-of-game dialog for a multiplayer group game, built from a game id
 * and quiz count passed in through fragment arguments. The dialog observes that game through a
 * view model and redraws its score list, title, body, tie notice and coin prize each time the game
 * data changes. The home button dismisses the dialog, may show an interstitial ad to non-pro users
 * and navigates back, while the share button opens a share chooser and logs a share analytics
 * event.
 */
package com.brirorix.crosswords.view.fragments.multiplayer.finished

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.DialogMultiplayerGroupGameFinishedBinding
import com.brirorix.crosswords.livedata.MultiplayerGameViewModel
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerGame
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.multiplayer.MultiplayerUsersScoreAdapter
import com.brirorix.crosswords.view.recyclerview.decoration.GridSpacingItemDecoration
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class MultiplayerGroupGameFinishedDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every later access goes through
     * safe calls.
     */
    private var _binding: DialogMultiplayerGroupGameFinishedBinding? = null
    /**
     * Set in onCreate from the arguments before onCreateView reads it, so creating the dialog
     * without newInstance throws.
     */
    private lateinit var gameId: String
    private var quizzesCount: Int = 0

    companion object {
        private const val MULTIPLAYER_GAME_ARG = "multiplayer game arg"
        private const val QUIZZES_COUNT_ARG = "quizzes count arg"

        /**
         * Use this instead of the constructor so the game id and quiz count survive fragment
         * re-creation through the arguments bundle.
         */
        fun newInstance(gameId: String, quizzesCount: Int) = MultiplayerGroupGameFinishedDialog().apply {
            arguments = Bundle().apply {
                putString(MULTIPLAYER_GAME_ARG, gameId)
                putInt(QUIZZES_COUNT_ARG, quizzesCount)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The double-bang throws if the game id argument is missing.
        gameId = requireArguments().getString(MULTIPLAYER_GAME_ARG)!!
        quizzesCount = requireArguments().getInt(QUIZZES_COUNT_ARG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches no longer close the dialog, leaving the home button as
        // the way out.
        isCancelable = false
        return dialog
    }

    @SuppressLint("DefaultLocale")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogMultiplayerGroupGameFinishedBinding.inflate(inflater, container, false)

        _binding?.scoreRecyclerView?.layoutManager = LinearLayoutManager(context)
        // Passes one column and a spacing of 3 to the decoration, matching the single-column
        // linear layout.
        _binding?.scoreRecyclerView?.addItemDecoration(GridSpacingItemDecoration(1, 3, false))

        // setup viewModel
        val viewModelProvider = ViewModelProvider(this)
        // Keying by game id gives each game its own view model instance within this fragment's
        // store.
        val gameViewModel = viewModelProvider.get(gameId, MultiplayerGameViewModel::class.java)

        gameViewModel.getMultiplayerGameLiveData(gameId).observe(this) { multiplayerGame ->
            updateData(multiplayerGame)
        }

        _binding?.dialogHomeButton?.setOnClickListener {

            // close dialog fragment
            dismiss()

            // Skips the ad when the fragment has already lost its context or activity.
            if (!(context == null || activity == null)) {
                // show ad for free user only
                if (!(activity as MainActivity).isProUser && requireActivity().applicationContext is MyApplication) {
                    (requireActivity().applicationContext as MyApplication).interstitialAdsManager
                        .showAd(requireActivity() as MainActivity)
                }
            }

            // navigate back
            (activity as? MainActivity)?.onBackPressed()
        }

        _binding?.dialogShareButton?.setOnClickListener {
            val appLinkUrl = "https://app-links.example/multiplayer_share"
            share(appLinkUrl)
        }

        return _binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding lets updateData ignore any game updates that arrive after the view
        // is gone.
        _binding = null
        super.onDestroyView()
    }

    private fun updateData(multiplayerGame: MultiplayerGame) {
        if (_binding == null) {
            return
        }

        // Rebuilds the adapter on every update rather than changing the existing one.
        _binding?.scoreRecyclerView?.adapter = MultiplayerUsersScoreAdapter(multiplayerGame.users, quizzesCount)

        // Compares solved counts with null-safe calls, so if both users are missing, null equals
        // null and the tie notice still shows.
        val tie = multiplayerGame.currentUser?.solvedCount == multiplayerGame.opponentUser?.solvedCount
        _binding?.closeTieTv?.isVisible = (tie)

        // When currentUser is null, this is true only if winner is also null.
        val isWinner = multiplayerGame.winner == multiplayerGame.currentUser?.uid
        if (isWinner) {
            _binding?.titleTv?.text = getString(R.string.dialog_multiplayer_game_finished_title_winner)
            _binding?.bodyTv?.text = getString(R.string.dialog_multiplayer_group_game_body_winner)
        } else {
            _binding?.titleTv?.text = getString(R.string.dialog_multiplayer_game_finished_title_loser)
            // A missing opponent name is shown as an empty string.
            val opponentName = multiplayerGame.opponentUser?.name.orEmpty()
            _binding?.bodyTv?.text = getString(R.string.dialog_multiplayer_game_finished_body_loser, opponentName)
        }

        // A prize of 50 shows as "+50" and is visible only to the winner. A null prize hides the
        // container. The let block ends in an assignment and yields Unit, so run fires only when
        // the prize is null.
        multiplayerGame.winningPrize?.let {
            // Locale.ENGLISH keeps the digits in ASCII whatever the device locale is.
            _binding?.coinsCountTv?.text = String.format(Locale.ENGLISH, "+%d", it)
            _binding?.coinsContainer?.isVisible = (isWinner)
        } ?: run {
            _binding?.coinsContainer?.isGone = true
        }
    }

    /**
     * Runs inside the activity scope, so startActivity and getString resolve against the activity.
     */
    private fun share(link: String) = with(requireActivity()) {
        val uri = Uri.parse(link)

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, uri.toString())

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "multiplayer_group_game_finished")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, link)
        // Logs the share event with the link as the item id before the chooser opens.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SHARE, bundle)

        startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)))
    }
}
