/*
 * Dialog with two ways forward: continue closes it and has the application's interstitial ads
 * manager show an ad over the MainActivity, and premium opens the subscription dialog on top.
 */
package com.brirorix.crosswords.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.databinding.DialogMidGameBreakBinding
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog

/**
 * The break half way through a game of a user who is not pro: continuing shows an ad, and the
 * premium button offers the subscription that ends such breaks.
 */
class MidGameBreakDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogMidGameBreakBinding.inflate(inflater, container, false)
        binding.continueBtn.setOnClickListener {
            // dismiss commits the removal asynchronously, so requireActivity still works in the
            // lines that follow.
            dismiss()
            (requireActivity().applicationContext as MyApplication).interstitialAdsManager
                .showAd(requireActivity() as MainActivity)
        }
        binding.premiumBtn.setOnClickListener {
            // Shown through childFragmentManager, so the subscription dialog belongs to this
            // dialog and goes away when this dialog is destroyed.
            SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
        }
        return binding.root
    }
}
