/*
 * Runs the daily-word version of the shared game screen, where the word to guess arrives in the
 * fragment arguments and becomes a Game in onCreate, after which the base class drives input and
 * drawing. Progress is read back from AlKalimaPrefsUtil when the view is built, and it is written
 * there after each entered row. A solved game records the solve in preferences, grants coins, logs
 * analytics and notifies achievements and a server function, but only the first time for the
 * current daily word.
 */
package com.brirorix.alkalima.fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brirorix.alkalima.dialogs.AlKalimaDailyGameFailedDialog
import com.brirorix.alkalima.dialogs.AlKalimaDailyGameFinishedDialog
import com.brirorix.alkalima.game.Game
import com.brirorix.alkalima.game.LetterState
import com.brirorix.alkalima.prefs.AlKalimaPrefsUtil
import com.brirorix.crosswords.R
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics

class AlKalimaDailyGameFragment : AlKalimaGameFragment() {

    /**
     * Stays null until onCreate runs, and the base class's game getter throws if it is read before
     * then.
     */
    override var _game: Game? = null

    override val finishedDialog: DialogFragment
        get() = AlKalimaDailyGameFinishedDialog.newInstance(game.getShareGrid())
    override val failedDialog: DialogFragment
        get() = AlKalimaDailyGameFailedDialog.newInstance()
    override val title: String
        get() = requireContext().getString(R.string.alkalima_daily_game_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment was created without newInstance, because the word
        // argument would be missing.
        _game = Game(arguments?.getString(ARGS_CUR_WORD)!!)
    }

    override fun setGameSavedState() {
        // With no stored state, the game keeps the fresh state built in onCreate.
        AlKalimaPrefsUtil.getCurrentDailyGameState(requireContext())?.let {
            game.updateState(it)
        }

        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.LEVEL_NAME, "daily_word")
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.LEVEL_START, bundle)
    }

    override fun shouldShowInterstitialAds(): Boolean {
        // Interstitials start only once some daily word has been solved, because onGameFinished
        // sets this flag and nothing shown here clears it.
        return AlKalimaPrefsUtil.didSolveADailyWord(requireContext())
    }

    override fun onGameFinished() {
        // The early return stops coins, analytics and achievements from being granted twice for
        // the same daily word.
        if (AlKalimaPrefsUtil.isCurrentDailySolved(requireContext())) {
            return
        }

        AlKalimaPrefsUtil.setSolvedADailyWord(requireContext(), true)

        AlKalimaPrefsUtil.setIsCurrentDailySolved(requireContext(), true)

        (requireActivity() as MainActivity).addCoins(30)

        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.LEVEL_END, Bundle().apply {
            putString(FirebaseAnalytics.Param.LEVEL_NAME, "daily_word")
        })

        achievementsProvider.achievementsManager.dailyWordSolved(requireContext())
        FunctionsUtil.solvedDailyWord()
    }

    // Stores the letters of every cell that has already been entered
    override fun saveGame() {
        // Cells still in NOT_SOLVED add nothing, so ten cells past that state give a ten-character
        // string, in cell order.
        AlKalimaPrefsUtil.setCurrentDailyGameState(requireContext(), StringBuilder().apply {
            game.lettersState.forEachIndexed { index, letterState ->
                if (letterState != LetterState.NOT_SOLVED) {
                    append(game.letters[index])
                }
            }
        }.toString())
    }

    companion object {
        const val TAG = "ALKALIMA_DAILY_GAME_FRAGMENT_TAG"
        private const val ARGS_CUR_WORD = "CUR_WORD"

        /**
         * This is the only shown path that sets the ARGS_CUR_WORD argument that onCreate requires.
         */
        fun newInstance(word: String): AlKalimaDailyGameFragment {
            val fragment = AlKalimaDailyGameFragment()
            val args = Bundle()
            args.putString(ARGS_CUR_WORD, word)
            fragment.arguments = args
            return fragment
        }
    }
}
