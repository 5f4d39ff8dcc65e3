/*
 * Shows the available coin packs in a horizontal list, starts a purchase when one is tapped, and
 * credits coins once billing reports the purchase consumed. onAttach gets the billing source from
 * the application. onCreateView builds the list and starts observing consumed purchases. Each
 * onResume observes the product details and fills or refreshes the adapter. addCoins does the
 * crediting: it saves the new total, backs it up, posts a fragment result to the parent, logs an
 * analytics event and reports to achievements. The view binding exists only between onCreateView
 * and onDestroyView, so callbacks check _binding first.
 */
package com.brirorix.crosswords.view.fragments.store

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.billing.BillingConstants
import com.brirorix.crosswords.billing.BillingDataSource
import com.brirorix.crosswords.databinding.FragmentCoinsPurchaseBinding
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.util.ItemClickSupport
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.purchases.PurchasesAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class CoinsPurchaseFragment : Fragment() {

    private var billingDataSource: BillingDataSource? = null
    private var _binding: FragmentCoinsPurchaseBinding? = null
    /**
     * Throws if used outside the view's lifetime, so asynchronous callbacks test _binding before
     * using this.
     */
    private val binding get() = _binding!!

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = context.applicationContext
        // With any other application class, billingDataSource stays null and every billing call
        // below is skipped by the safe calls.
        if (application is MyApplication) {
            billingDataSource = application.billingDataSource
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCoinsPurchaseBinding.inflate(inflater, container, false)
        initCoinsPurchaseList()
        // Each consumed SKU credits its pack size times the reported quantity. For example,
        // "buy_300_coins" with quantity 2 adds 600 coins. SKUs not listed are ignored.
        billingDataSource?.observeConsumedPurchases()?.observe(viewLifecycleOwner) { consumedResult ->
            val (consumedSkus, quantity) = consumedResult
            for (sku in consumedSkus) {
                when (sku) {
                    "buy_300_coins" -> addCoins(300, quantity)
                    "buy_100_coins" -> addCoins(100, quantity)
                    "buy_3000_coins" -> addCoins(3000, quantity)
                    "buy_1000_coins" -> addCoins(1000, quantity)
                    "buy_10000_coins" -> addCoins(10000, quantity)
                    "buy_30000_coins" -> addCoins(30000, quantity)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun addCoins(coinsPack: Int, quantity: Int) {
        // For example, a 1000-coin pack bought 3 times gives 3000 added coins.
        val addedCoinsCount = coinsPack * quantity
        PrefsUtil.increaseCoinsCount(requireContext(), addedCoinsCount)
        // The total is read back after the increase, so the backup receives the new balance, not
        // the amount added.
        BackupManager.updateUserCoins(PrefsUtil.getCoinsCount(requireContext()))
        val bundle = Bundle()
        bundle.putInt(COINS_PURCHASE_RESULT_COINS_ADDED, addedCoinsCount)
        // The parent can listen under COINS_PURCHASE_RESULT and read the added amount from
        // COINS_PURCHASE_RESULT_COINS_ADDED.
        parentFragmentManager.setFragmentResult(
            COINS_PURCHASE_RESULT,
            bundle
        )
        val eventBundle = Bundle()
        eventBundle.putDouble(FirebaseAnalytics.Param.VALUE, addedCoinsCount.toDouble())
        eventBundle.putString(
            FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME,
            COINS_VIRTUAL_CURRENCY_FIREBASE_NAME
        )
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, eventBundle)
        val activity = activity
        if (activity is MainActivity) {
            // Achievements receive the purchase quantity, not the number of coins.
            activity.achievementsManager.purchasedCoins(requireContext(), quantity)
        }
    }

    private fun initCoinsPurchaseList() {
        binding.coinsRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.coinsRecyclerView.layoutManager = layoutManager
        ItemClickSupport.addTo(binding.coinsRecyclerView)
            .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                // This value is kept per listener, so the click throttle lasts as long as this
                // list's listener.
                private var lastClickTime: Long = 0
                override fun onItemClicked(
                    recyclerView: RecyclerView?,
                    position: Int,
                    v: View?
                ) {
                    // A click can arrive after the view is destroyed, and touching binding then
                    // would throw.
                    if (_binding == null) {
                        return
                    }
                    if (binding.coinsRecyclerView.adapter == null) {
                        return
                    }
                    val purchasesAdapter = binding.coinsRecyclerView.adapter as PurchasesAdapter
                    val skuDetails = purchasesAdapter.getInAppDetails(position)
                    // elapsedRealtime keeps counting even if the wall clock changes. For example,
                    // clicks at 5000 and 6500 ms are 1500 ms apart, so the second one is dropped.
                    // lastClickTime stays at 5000, so a click at 7100 ms goes through.
                    val currentTime = SystemClock.elapsedRealtime()
                    if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
                        return
                    }
                    lastClickTime = currentTime
                    // If the fragment is detached, activity is null and is passed on as is.
                    billingDataSource?.launchBillingFlow(activity, skuDetails.productId)
                }
            })
    }

    private fun refreshView() {
        billingDataSource?.productDetailsList?.observe(viewLifecycleOwner) { skuDetailsList ->
            if (_binding == null) {
                return@observe
            }
            val coinsSkusDetails: MutableList<ProductDetails> = ArrayList<ProductDetails>()
            for (skuDetails in skuDetailsList) {
                // Keeps only the coin products out of everything billing has loaded.
                if (BillingConstants.COINS_SKUS.contains(skuDetails.productId)) {
                    coinsSkusDetails.add(skuDetails)
                }
            }
            // Sorts by position in COINS_SKUS. Both indexes are non-negative because of the filter
            // above. For example, indexes 2 and 0 give +2, so the second product is placed first.
            coinsSkusDetails.sortWith { skuOne, skuTwo ->
                BillingConstants.COINS_SKUS.indexOf(skuOne.productId) -
                        BillingConstants.COINS_SKUS.indexOf(skuTwo.productId)
            }
            // The existing adapter is reused with new data and a full refresh. An adapter is
            // created only on the first emission.
            if (binding.coinsRecyclerView.adapter != null) {
                val adapter = binding.coinsRecyclerView.adapter as PurchasesAdapter
                adapter.setInAppDetails(coinsSkusDetails)
                adapter.notifyDataSetChanged()
            } else {
                val purchasesAdapter = PurchasesAdapter(coinsSkusDetails)
                binding.coinsRecyclerView.adapter = purchasesAdapter
            }
        }
    }

    companion object {

        const val TAG = "Coins Purchase Fragment Tag"

        const val COINS_PURCHASE_RESULT = "COINS_PURCHASE_RESULT"
        const val COINS_PURCHASE_RESULT_COINS_ADDED = "COINS_PURCHASE_RESULT_COINS_ADDED"

        private const val COINS_VIRTUAL_CURRENCY_FIREBASE_NAME = "coins"

        // Minimum time in milliseconds between two purchase clicks
        private const val MIN_CLICK_INTERVAL = 2000L

        fun newInstance(): CoinsPurchaseFragment {
            return CoinsPurchaseFragment()
        }

        /**
         * Grows the view to 1.4x over 700 ms, swaps in the balance at full size, then shrinks back
         * over another 700 ms, so the whole animation takes 1400 ms.
         */
        fun refreshCoinsView(
            context: Context,
            coinsView: TextView
        ) {
            // The balance is read once before the animation starts, so the text shows the count as
            // of this call.
            val coinsCount = PrefsUtil.getCoinsCount(context)
            coinsView.animate()
                .setDuration(700)
                .scaleX(1.4f)
                .scaleY(1.4f)
                .withEndAction {
                    // Formatting uses the default locale, so digits follow the device's number
                    // style.
                    coinsView.text = String.format(Locale.getDefault(), "%d", coinsCount)
                    coinsView.animate()
                        .setDuration(700)
                        .scaleX(1f)
                        .scaleY(1f)
                        .start()
                }
                .start()
        }

    }
}
