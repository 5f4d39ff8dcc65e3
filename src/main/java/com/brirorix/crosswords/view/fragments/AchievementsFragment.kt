/*
 * Fragment that lists the activity's achievements through AchievementsAdapter and handles the
 * adapter's two callbacks by row index: open for single-time cards, and claim for reached tiers.
 * The list is loaded on each view creation and kept, so the indices passed back refer to it.
 * Through CoinsViewProvider it also exposes the coin counter view, which is filled from prefs at
 * creation and exists only while the binding does.
 */
package com.brirorix.crosswords.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirorix.crosswords.achievements.Achievement
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.databinding.FragmentAchievementsBinding
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.util.ConfettiPresets
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.brirorix.crosswords.view.recyclerview.adapter.AchievementsAdapter

/**
 * The Achievements tab: every achievement with its stars and progress, and the claim of a reached
 * tier's coins.
 */
class AchievementsFragment : Fragment(), CoinsViewProvider {

    /**
     * Cleared in onDestroyView, so the fragment does not keep the old view hierarchy once the view
     * is gone.
     */
    private var _binding: FragmentAchievementsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var achievements: List<Achievement>

    override val coinsView: TextView
        get() = binding.cardCoinsView.coinsCountTv

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAchievementsBinding.inflate(inflater, container, false)
        val activity = requireActivity() as MainActivity
        // Kept in a field because open and claim look achievements up by the adapter's row index
        // in this same list.
        achievements = activity.achievementsManager.getAchievements(activity)
        binding.achievementsList.adapter = AchievementsAdapter(achievements, ::open, ::claim)
        // Starts from the count stored in prefs when the view is created.
        coinsView.text = PrefsUtil.getCoinsCount(activity).toString()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A single-time card opens what reaches it: its social page, or the subscription for the trial.
     */
    private fun open(index: Int) {
        when (val type = achievements[index].type) {
            AchievementTypeEnum.FACEBOOK, AchievementTypeEnum.INSTAGRAM, AchievementTypeEnum.TIKTOK -> {
                (requireActivity() as MainActivity).openSocialPage(type)
                // Redraws only that row after the social page is opened.
                binding.achievementsList.adapter!!.notifyItemChanged(index)
            }
            // Shown through childFragmentManager and without a row refresh.
            AchievementTypeEnum.START_TRIAL -> SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
            else -> {}
        }
    }

    /**
     * Adds the coins of the next reached tier, then lights its stars with confetti.
     */
    private fun claim(index: Int) {
        val coins = achievements[index].claim()
        // A return of 0 stops here, with no coins, star animation or confetti.
        if (coins == 0) return
        (requireActivity() as MainActivity).addCoins(coins)
        // The payload lets the adapter's bind tell the star animation apart from a full rebind of
        // the row.
        binding.achievementsList.adapter!!.notifyItemChanged(index, AchievementsAdapter.ANIMATE_STAR_PAYLOAD)
        binding.confettiView.start(ConfettiPresets.festive())
    }
}
