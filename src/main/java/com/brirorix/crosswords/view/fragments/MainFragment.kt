package com.brirorix.crosswords.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirorix.crosswords.R
import com.brirorix.crosswords.ads.BannerAds
import com.brirorix.crosswords.databinding.FragmentMainBinding
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.game.StandardGameFragment
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.brirorix.crosswords.view.fragments.store.CoinsPurchaseFragment
import com.brirorix.crosswords.view.fragments.store.WatchAdForCoinsCard

/**
 * The home screen of the Play tab: a card for each kind of game, coins to buy or to earn with an
 * ad, and for users who are not pro an inline banner.
 */
class MainFragment : Fragment(), CoinsViewProvider, ProUserUiCallback {

    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override val coinsView: TextView
        get() = binding.cardCoinsView.coinsCountTv

    private var watchAdForCoinsCard: WatchAdForCoinsCard? = null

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
        initPurchaseCoinsCard()
        watchAdForCoinsCard = WatchAdForCoinsCard(requireActivity() as MainActivity, binding.root)
        initNoAdsBtn()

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
        watchAdForCoinsCard?.start()
        updateProUserUi((requireActivity() as MainActivity).isProUser)
    }

    override fun onPause() {
        super.onPause()
        watchAdForCoinsCard?.stop()
    }

    /**
     * The coin packs in their card; a purchase refreshes the coin count.
     */
    private fun initPurchaseCoinsCard() {
        if (childFragmentManager.findFragmentByTag(CoinsPurchaseFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.coins_purchase_fragment, CoinsPurchaseFragment.newInstance(), CoinsPurchaseFragment.TAG)
                .commit()
        }
        childFragmentManager.setFragmentResultListener(CoinsPurchaseFragment.COINS_PURCHASE_RESULT, viewLifecycleOwner) { _, _ ->
            CoinsPurchaseFragment.refreshCoinsView(requireContext(), coinsView)
        }
    }

    private fun initNoAdsBtn() {
        binding.noAdsBtn.setOnClickListener {
            SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
        }
    }

    /**
     * A pro user sees no inline banner and no button that offers to take the ads away.
     */
    override fun updateProUserUi(isProUser: Boolean) {
        BannerAds.show(binding.inlineBannerContainer, getString(R.string.inline_banner_id), isProUser)
        binding.noAdsBtn.visibility = if (isProUser) View.GONE else View.VISIBLE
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
