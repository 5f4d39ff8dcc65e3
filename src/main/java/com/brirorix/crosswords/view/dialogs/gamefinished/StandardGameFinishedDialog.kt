/*
 * Shows the end-of-game dialog for a standard puzzle. It reads the game type, pack and game number
 * from its arguments, shows the overall game number, and then picks the next unfinished game. That
 * pick is made once, when the view is created. It is saved to preferences as the current game for
 * that type and kept in local variables that the Next button's listener uses later. Next opens
 * that game in place of the current screen, and Home closes the dialog and unwinds the back stack.
 */
package com.brirorix.crosswords.view.dialogs.gamefinished

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.fragments.game.StandardGameFragment

class StandardGameFinishedDialog : AbstractGameFinishedDialog() {

    /**
     * Time in milliseconds of the last accepted Next click; starting at 0 lets the first click
     * through.
     */
    private var lastTimeNextButtonClicked = 0L
    private lateinit var gameType: GameType
    private var packNum: Int = 0
    private var gameNum: Int = 0

    override val coinsPerGameFinished: Int
        get() = 30

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Android 13 (TIRAMISU) adds the typed getSerializable overload, where the !! makes a
        // missing game type fail at once; on older versions the cast to the non-null GameType
        // throws in the same case.
        gameType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(GAME_TYPE_KEY, GameType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(GAME_TYPE_KEY) as GameType
        }
        // getInt gives 0 for an absent key, so these numbers depend on newInstance having filled
        // the bundle.
        packNum = requireArguments().getInt(PACK_KEY)
        gameNum = requireArguments().getInt(GAME_KEY)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Overall number shown to the player; for example, with 30 games per pack, pack 3, game 5
        // gives 2 * 30 + 5 = 65.
        val finishedGameNum = (packNum - 1) * gameType.gamesPerPack + gameNum
        binding.bodyTv.text =
            getString(R.string.dialog_game_finished_body, finishedGameNum)
        binding.dialogShareButton.setOnClickListener {
            share()
        }
        binding.dialogHomeButton.setOnClickListener {
            dismiss()
            val fm = requireActivity().supportFragmentManager
            // Pops every entry back to and including the one added under the name "initial",
            // returning to the screen below it.
            fm.popBackStackImmediate(
                "initial",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        val db = AppDatabase.getInstance(requireContext())

        // A value of -1 means no next game was found, and goToNextGame checks for that same value.
        var nextPackNum = packNum
        var nextGameNum = -1

        // The search looks at later games in this pack first, then earlier ones, then only the
        // first game of the next pack; for example, finishing game 28 of 30 in pack 2 checks 29
        // and 30, then 27 down to 1, then pack 3 game 1.
        for (i in (gameNum + 1)..gameType.gamesPerPack) {
            val percentage = db.gameDataDao().getGamePercentage(gameType, nextPackNum, i)
            if (percentage != 100F) {
                nextGameNum = i
                break
            }
        }

        if (nextGameNum == -1) {
            for (i in gameNum - 1 downTo 1) {
                val percentage = db.gameDataDao().getGamePercentage(gameType, nextPackNum, i)
                if (percentage != 100F) {
                    nextGameNum = i
                    break
                }
            }
        }

        // Only game 1 of the next pack is checked; if it is already at 100, no game is chosen,
        // even when later games there are unfinished.
        if (nextGameNum == -1) {
            val packsCount: Int = gameType.getPacksCount(requireContext())
            if (packNum < packsCount) {
                val percentage = db.gameDataDao().getGamePercentage(gameType, nextPackNum + 1, 1)
                if (percentage != 100F) {
                    nextPackNum++
                    nextGameNum = 1
                }
            }
        }

        if (nextGameNum != -1) {
            val curGame = (nextPackNum - 1) * gameType.gamesPerPack + nextGameNum

            when (gameType) {
                GameType.CROSSWORD -> PrefsUtil.setCurGame(requireContext(), curGame)
                GameType.CROSSLATE -> PrefsUtil.setCurCrosslate(requireContext(), curGame)
            }
        }

        binding.dialogNextButton.setOnClickListener {

            // Clicks less than 1000 ms after the last accepted one are ignored, so a double tap
            // cannot open the next game twice.
            val currentTime = System.currentTimeMillis()
            if (currentTime < lastTimeNextButtonClicked + 1000) {
                return@setOnClickListener
            } else {
                lastTimeNextButtonClicked = currentTime
            }

            //get total games of this type finished by player
            val recentGamesFinished = AppDatabase.getInstance(requireContext()).gameDataDao().getGamesSolvedCount(gameType)
            // A review prompt starts when the solved count is a multiple of 15, such as 15 or 30,
            // and also at 0; the safe cast gives null and skips it if the host is not
            // MainActivity.
            if (recentGamesFinished % 15 == 0) {
                val activity = requireActivity() as? MainActivity
                activity?.launchReview()
            }
            // Uses the game picked when the view was created, not a fresh search.
            goToNextGame(nextPackNum, nextGameNum)
        }
        return view
    }

    private fun goToNextGame(packNum: Int, gameNum: Int) {
        if (gameNum == -1) {
            Toast.makeText(
                requireContext(),
                R.string.dialog_game_finished_no_more_crosswords,
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            dismiss()
            // Replaces the main_fragment container with the new game and adds it to the back
            // stack; commitAllowingStateLoss lets the commit go through even after the activity
            // has saved its state.
            val nextGame: Fragment = StandardGameFragment.newInstance(gameType, packNum, gameNum)
            val fm = requireActivity().supportFragmentManager
            fm.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                    R.anim.fragment_pop_enter,
                    R.anim.fragment_pop_exit
                )
                .replace(
                    R.id.main_fragment,
                    nextGame,
                    StandardGameFragment.TAG
                )
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val GAME_TYPE_KEY = "GAME_TYPE_KEY"
        private const val PACK_KEY = "PACK_NUM_KEY"
        private const val GAME_KEY = "GAME_NUM_KEY"

        fun newInstance(
            gameType: GameType,
            packNum: Int,
            gameNum: Int
        ): StandardGameFinishedDialog {
            val dialog = StandardGameFinishedDialog()
            val args = Bundle()
            args.putSerializable(GAME_TYPE_KEY, gameType)
            args.putInt(PACK_KEY, packNum)
            args.putInt(GAME_KEY, gameNum)
            dialog.arguments = args
            return dialog
        }
    }
}
