/*
 * Builds the store tab from its layout and adds the coin-purchase child once. The coin count is
 * refreshed whenever that child reports a purchase. The ad card is made with the view and listens
 * only between onResume and onPause, so it gives up the ad listener when the tab leaves the
 * screen. Pro status hides the subscribe button, both when the view is created and when the
 * activity calls updateProUserUi.
 */
package com.brirorix.crosswords.view.fragments.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirorix.crosswords.R
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider

/**
 * The Store tab: the coin count, the coin packs to buy, an ad to watch for coins, and the
 * subscription that takes the ads away.
 */
class StoreFragment : Fragment(R.layout.fragment_store), CoinsViewProvider, ProUserUiCallback {

    /**
     * Looked up on each read; requireView throws if it is read while the fragment has no view.
     */
    override val coinsView: TextView
        get() = requireView().findViewById(R.id.coins_count_tv)

    private var watchAdForCoinsCard: WatchAdForCoinsCard? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child manager restores the purchase fragment, so it is added only
        // when its tag is missing, which avoids a duplicate.
        if (childFragmentManager.findFragmentByTag(CoinsPurchaseFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.coins_purchase_fragment, CoinsPurchaseFragment.newInstance(), CoinsPurchaseFragment.TAG)
                .commit()
        }
        childFragmentManager.setFragmentResultListener(CoinsPurchaseFragment.COINS_PURCHASE_RESULT, viewLifecycleOwner) { _, _ ->
            CoinsPurchaseFragment.refreshCoinsView(requireContext(), coinsView)
        }
        view.findViewById<View>(R.id.no_ads_btn).setOnClickListener {
            SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
        }
        watchAdForCoinsCard = WatchAdForCoinsCard(requireActivity() as MainActivity, view)
        updateProUserUi((requireActivity() as MainActivity).isProUser)
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume so that coins earned on other screens show here.
        coinsView.text = PrefsUtil.getCoinsCount(requireContext()).toString()
        watchAdForCoinsCard?.start()
    }

    override fun onPause() {
        super.onPause()
        watchAdForCoinsCard?.stop()
    }

    override fun updateProUserUi(isProUser: Boolean) {
        requireView().findViewById<View>(R.id.no_ads_btn).visibility = if (isProUser) View.GONE else View.VISIBLE
    }
}
