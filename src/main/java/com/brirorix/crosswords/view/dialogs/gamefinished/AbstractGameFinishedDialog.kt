/*
 * Shows the end-of-game dialog with its coin award and offers a rewarded ad that doubles it.
 * onAttach takes the reward provider and pro status from the host. onCreateView inflates the
 * layout, shows the award and hooks up the ad, either revealing the multiply button at once or
 * asking for a load. The provider's callbacks loaded, reward and closed then drive the button, and
 * reward also posts a fragment result for the host. The binding exists only between onCreateView
 * and onDestroyView, so the callbacks reach views through the nullable field.
 */
package com.brirorix.crosswords.view.dialogs.gamefinished

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.brirorix.crosswords.ads.RewardForWatchingListener
import com.brirorix.crosswords.ads.RewardForWatchingProvider
import com.brirorix.crosswords.databinding.DialogGameFinishedBinding
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

abstract class AbstractGameFinishedDialog : DialogFragment(), RewardForWatchingListener {

    private var _binding: DialogGameFinishedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window, so the
     * callbacks use _binding instead.
     */
    protected val binding get() = _binding!!

    abstract val coinsPerGameFinished: Int

    private lateinit var rewardProvider: RewardForWatchingProvider
    /**
     * Set once a reward arrives, and closed() reads it to decide whether to unregister from the
     * provider.
     */
    private var didReward = false
    protected var isProUser = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RewardForWatchingProvider) rewardProvider = context
        // Pro status is read only here, and it doubles the base award, so 45 becomes 90.
        if (context is MainActivity) isProUser = context.isProUser
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogGameFinishedBinding.inflate(inflater, container, false)

        val coinsCount = if (isProUser) coinsPerGameFinished * 2 else coinsPerGameFinished

        binding.coinsCountTv.text = String.format(Locale.ENGLISH, "+%d", coinsCount)

        initRewardedAd()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Unregisters so that provider callbacks stop reaching this dialog once its views are
        // gone.
        rewardProvider.clearListener()
    }

    private fun initRewardedAd() {
        // If an ad is already loaded, loaded() runs directly to show the button; otherwise the
        // button appears only when the provider later calls back.
        if (rewardProvider.isAdLoaded()) loaded()
        else rewardProvider.loadRewardedVideoAd()
        rewardProvider.setListener(this)

        binding.multiplyBtn.setOnClickListener { rewardProvider.showAd() }
    }

    override fun reward() {
        didReward = true

        val bundle = Bundle()
        val coinsCount = if (isProUser) coinsPerGameFinished * 2 else coinsPerGameFinished
        bundle.putInt(COINS_MULTIPLIED_FRAGMENT_RESULT_COINS_COUNT, coinsCount)
        // The result carries the award before the ad doubling, while the label shows twice that: a
        // non-pro daily game posts 45 and displays "+90".
        setFragmentResult(COINS_MULTIPLIED_FRAGMENT_RESULT, bundle)
        _binding?.coinsCountTv?.text = String.format(Locale.ENGLISH, "+%d", coinsCount * 2)
    }

    override fun loaded() {
        _binding?.multiplyBtn?.visibility = View.VISIBLE

        // Pulses the button, growing it to 1.4 times its size over 700 ms, with the end action
        // shrinking it back to normal size over another 700 ms.
        _binding?.multiplyBtn?.animate()
            ?.scaleX(1.4f)
            ?.scaleY(1.4f)
            ?.setDuration(700L)
            ?.withEndAction {
                _binding?.multiplyBtn?.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setDuration(700L)
                    ?.start()

            }
            ?.start()
    }

    override fun closed() {
        _binding?.multiplyBtn?.visibility = View.GONE

        // Without a reward the dialog stays registered, so a later loaded() can show the button
        // again.
        if (didReward) rewardProvider.clearListener()
    }

    fun share() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://game.example/play")

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "game_finished")
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "https://game.example/play")
        // Logs a share event to analytics before the chooser opens.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SHARE, bundle)

        requireActivity().startActivity(Intent.createChooser(shareIntent, "الكلمات المسهمة"))
    }

    companion object {
        const val COINS_MULTIPLIED_FRAGMENT_RESULT = "COINS_MULTIPLIED_FRAGMENT_RESULT"
        const val COINS_MULTIPLIED_FRAGMENT_RESULT_COINS_COUNT =
            "COINS_MULTIPLIED_FRAGMENT_RESULT_COINS_COUNT"
    }
}
