package com.brirorix.crosswords.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.FragmentMainBinding
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.fragments.game.StandardGameFragment
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider

/**
 * The home screen of the Play tab: a card for each kind of game.
 */
class MainFragment : Fragment(), CoinsViewProvider {

    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override val coinsView: TextView
        get() = binding.cardCoinsView.coinsCountTv

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)

        binding.standardCard.setOnClickListener { openCurrentGame(GameType.CROSSWORD) }
        binding.playStandardIv.setOnClickListener { openCurrentGame(GameType.CROSSWORD) }
        binding.standardCrosslatesCard.setOnClickListener { openCurrentGame(GameType.CROSSLATE) }
        binding.playStandardCrosslatesIv.setOnClickListener { openCurrentGame(GameType.CROSSLATE) }
        bindPacksButtons()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The games may have moved on while another screen was shown.
        coinsView.text = PrefsUtil.getCoinsCount(requireContext()).toString()
        bindStandardCard(GameType.CROSSWORD, binding.standardCpb, binding.currentStandardTv,
            binding.solvedCountTv, binding.solvedProgressBar)
        bindStandardCard(GameType.CROSSLATE, binding.standardCrosslatesCpb,
            binding.currentStandardCrosslatesTv, binding.solvedCrosslatesCountTv,
            binding.solvedCrosslatesProgressBar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The overall number of the current game, e.g. 34 for game 4 of pack 2 with 30 a pack.
     */
    private fun getCurGame(gameType: GameType) = when (gameType) {
        GameType.CROSSWORD -> PrefsUtil.getCurGame(requireContext())
        GameType.CROSSLATE -> PrefsUtil.getCurCrosslate(requireContext())
    }

    /**
     * Shows the current game's saved percentage and how many games of the type are solved out of
     * those in the packs.
     */
    private fun bindStandardCard(
        gameType: GameType,
        cpb: CircularProgressBar,
        currentTv: TextView,
        solvedTv: TextView,
        solvedProgressBar: ProgressBar
    ) {
        val dao = AppDatabase.getInstance(requireContext()).gameDataDao()
        val curGame = getCurGame(gameType)
        val percentage = dao.getGamePercentage(
            gameType,
            (curGame - 1) / gameType.gamesPerPack + 1,
            (curGame - 1) % gameType.gamesPerPack + 1
        ).toInt()
        cpb.progress = percentage
        cpb.title = getString(R.string.game_percentage, percentage)
        currentTv.text = getString(R.string.game_num, curGame)

        val solved = dao.getGamesSolvedCount(gameType)
        val available = gameType.getPacksCount(requireContext()) * gameType.gamesPerPack
        solvedTv.text = getString(R.string.solved_divided_by_all, solved, available)
        solvedProgressBar.max = available
        solvedProgressBar.progress = solved
    }

    /**
     * The packs buttons of the arrow-word and crosslate cards open the Packs tab on their page.
     */
    private fun bindPacksButtons() {
        binding.packsBtn.setOnClickListener {
            (requireActivity() as MainActivity).showPacks(GameType.CROSSWORD)
        }
        binding.crosslatesPacksBtn.setOnClickListener {
            (requireActivity() as MainActivity).showPacks(GameType.CROSSLATE)
        }
    }

    /**
     * Opens the game as the back stack entry "initial", which the game screens pop to go home.
     */
    private fun openCurrentGame(gameType: GameType) {
        val curGame = getCurGame(gameType)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(
                R.id.main_fragment,
                StandardGameFragment.newInstance(
                    gameType,
                    (curGame - 1) / gameType.gamesPerPack + 1,
                    (curGame - 1) % gameType.gamesPerPack + 1
                ),
                StandardGameFragment.TAG
            )
            .addToBackStack("initial")
            .setReorderingAllowed(true)
            .commit()
    }
}
