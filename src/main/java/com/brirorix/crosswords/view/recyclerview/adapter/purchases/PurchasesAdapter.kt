/*
 * Shows Play Billing products in a RecyclerView, one row each with a shortened title and the
 * one-time purchase price. The list sits in a replaceable field that setInAppDetails swaps, and
 * getInAppDetails maps a row position back to its product.
 */
package com.brirorix.crosswords.view.recyclerview.adapter.purchases

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.brirorix.crosswords.R

class PurchasesAdapter(private var details: List<ProductDetails>) :
    RecyclerView.Adapter<PurchasesAdapter.ViewHolder>() {

    /**
     * Only swaps the list; rows already on screen keep the old data until the caller notifies the
     * adapter.
     */
    fun setInAppDetails(details: List<ProductDetails>) {
        this.details = details
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_store_coins, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details = details[position]
        // Keeps only the text before the first space, so "100 Coins" shows as "100"; a title with
        // no space is shown whole.
        holder.titleTv.text = details.title.split(" ")[0]
        // Null for products without a one-time offer, which leaves the price view empty.
        holder.priceTv.text = details.oneTimePurchaseOfferDetails?.formattedPrice
    }

    override fun getItemCount(): Int {
        return details.size
    }

    fun getInAppDetails(position: Int): ProductDetails {
        return details[position]
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var titleTv: TextView = v.findViewById(R.id.purchase_adapter_title_tv)
        var priceTv: TextView = v.findViewById(R.id.purchase_adapter_price_tv)

    }

}
