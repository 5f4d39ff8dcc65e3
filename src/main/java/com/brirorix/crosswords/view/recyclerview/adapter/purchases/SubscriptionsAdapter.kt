/*
 * Holds the current list of subscription products and the selected one, and reports every
 * selection to onSelected. setSubscriptions keeps the previous choice when its product id is still
 * offered; otherwise it falls back to the first product. select redraws all rows. Each row's
 * discount compares its monthly price with the highest monthly price in the list.
 */
package com.brirorix.crosswords.view.recyclerview.adapter.purchases

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.brirorix.crosswords.R
import com.google.android.material.card.MaterialCardView
import java.util.Locale

/**
 * The subscriptions to choose from, each with its recurring price and what it saves a month
 * against the dearest one. A tap selects a row; the first is selected at the start.
 */
class SubscriptionsAdapter(private val onSelected: (ProductDetails) -> Unit) :
    RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder>() {

    private var subscriptions = emptyList<ProductDetails>()
    var selected: ProductDetails? = null
        private set

    fun setSubscriptions(subscriptions: List<ProductDetails>) {
        this.subscriptions = subscriptions
        // With an empty list nothing is selected and onSelected is not called.
        select(subscriptions.find { it.productId == selected?.productId } ?: subscriptions.firstOrNull())
    }

    private fun select(productDetails: ProductDetails?) {
        selected = productDetails
        productDetails?.let(onSelected)
        // A full redraw, because both the previously checked row and the new one change state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_subscription, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subscription = subscriptions[position]
        holder.titleTv.text = subscription.name
        holder.priceTv.text = recurringPhase(subscription).formattedPrice
        // Example: at 10 a month and 60 a year, the yearly plan costs 5 a month, so it shows -50%,
        // while the monthly plan's discount is 0 and it shows no badge.
        val discount = 100 - monthlyMicros(subscription) * 100 / subscriptions.maxOf { monthlyMicros(it) }
        holder.discountTv.visibility = if (discount > 0) View.VISIBLE else View.GONE
        holder.discountTv.text = String.format(Locale.ENGLISH, "-%d%%", discount)
        holder.card.isChecked = subscription == selected
        holder.card.setOnClickListener { select(subscription) }
    }

    override fun getItemCount() = subscriptions.size

    /** The price paid each period once any free trial is over. */
    private fun recurringPhase(subscription: ProductDetails) =
        subscription.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.last()

    /** The recurring price a month, from a billing period such as P1M, P3M or P1Y. */
    private fun monthlyMicros(subscription: ProductDetails): Long {
        val phase = recurringPhase(subscription)
        // All digits are joined into one number, so P1M gives 1, P3M gives 3 and P1Y gives 1.
        val count = phase.billingPeriod.filter { it.isDigit() }.toLong()
        // A year counts as 12 months, so P1Y at 60,000,000 micros gives 5,000,000 micros a month.
        return phase.priceAmountMicros / if (phase.billingPeriod.endsWith("Y")) count * 12 else count
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val card: MaterialCardView = v.findViewById(R.id.card)
        val titleTv: TextView = v.findViewById(R.id.title_tv)
        val priceTv: TextView = v.findViewById(R.id.price_tv)
        val discountTv: TextView = v.findViewById(R.id.discount_tv)
    }
}
