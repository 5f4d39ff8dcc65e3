/*
 * Dialog that lists the subscription products and launches billing for the selected one. Products
 * come from the billing data source's LiveData, observed with the view's lifecycle, and are
 * filtered and ordered by BillingConstants.SUBSCRIPTION_SKUS; ids without loaded details are
 * dropped. Selecting a row shows or hides the free-trial line, and the purchase button acts only
 * once a row is selected. As a ProUserUiCallback, the dialog closes itself when told the user is
 * pro.
 */
package com.brirorix.crosswords.view.dialogs.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.billing.BillingConstants
import com.brirorix.crosswords.databinding.DialogSubscribeBinding
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.recyclerview.adapter.purchases.SubscriptionsAdapter

/**
 * Offers the premium subscriptions: double coins, no ads, every pack open. The chosen one is
 * bought through billing, and the dialog closes once the user is pro.
 */
class SubscribeDialog : DialogFragment(), ProUserUiCallback {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogSubscribeBinding.inflate(inflater, container, false)
        val billingDataSource = (requireContext().applicationContext as MyApplication).billingDataSource
        // The free trial line shows for a subscription that starts free.
        val adapter = SubscriptionsAdapter { subscription ->
            val firstPhase = subscription.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first()
            // priceAmountMicros of 0 means that phase costs nothing, as in a free period before
            // the paid price.
            binding.freeTrialTv.visibility = if (firstPhase.priceAmountMicros == 0L) View.VISIBLE else View.GONE
        }
        binding.subscriptionsRecyclerView.adapter = adapter
        billingDataSource.productDetailsList.observe(viewLifecycleOwner) { productDetailsList ->
            adapter.setSubscriptions(BillingConstants.SUBSCRIPTION_SKUS.mapNotNull { id ->
                productDetailsList.find { it.productId == id }
            })
        }
        binding.purchaseBtn.setOnClickListener {
            // Nothing happens until a subscription is selected.
            adapter.selected?.let { billingDataSource.launchBillingFlow(activity, it.productId) }
        }
        binding.closeBtn.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun updateProUserUi(isProUser: Boolean) {
        // dismissAllowingStateLoss lets the dialog close even after the host's state is saved,
        // where a plain dismiss would throw.
        if (isProUser) dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance() = SubscribeDialog()
    }
}
