/*
 * Lists multiplayer tiers as cards showing each tier's winning prize, entrance fee and a pro-only
 * badge, and outlines the card whose tier equals selectedTier. A card tap only reports its
 * position through onItemClicked. The adapter never changes selectedTier itself, so the caller has
 * to set it and then rebind for the outline to move.
 */
package com.brirorix.crosswords.view.recyclerview.adapter.multiplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerTier
import com.google.android.material.card.MaterialCardView

class HeadToHeadTiersAdapter(
    private var tiers: List<MultiplayerTier>,
    private var onItemClicked: (position : Int) -> Unit
) :
    RecyclerView.Adapter<HeadToHeadTiersAdapter.ViewHolder>() {

    /**
     * Starts on the first tier; first() throws NoSuchElementException if the list is empty.
     */
    var selectedTier = tiers.first()

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var card = v.findViewById<MaterialCardView>(R.id.card)
        var entranceFeeTv = v.findViewById<TextView>(R.id.entrance_fee_tv)
        var winCountTv = v.findViewById<TextView>(R.id.win_count_tv)
        var proUserIv = v.findViewById<ImageView>(R.id.pro_user_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_multiplayer_tiers, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tier = tiers[position]
        holder.winCountTv.text = (tier.winningPrize).toString()
        holder.entranceFeeTv.text = (tier.entranceFee).toString()
        holder.proUserIv.visibility = if (tier.isForProUsers) View.VISIBLE else View.GONE

        // The position is captured at bind time, so the callback reports the position the card had
        // when it was last bound.
        holder.card.setOnClickListener { onItemClicked(position) }

        // Compared with ==, which uses equals. MaterialCardView's setStrokeWidth takes pixels, so
        // the outline is 4 px, and width 0 clears it on recycled holders.
        if (tier == selectedTier) {
            holder.card.setStrokeWidth(4)
        } else {
            holder.card.setStrokeWidth(0)
        }

    }

    override fun getItemCount(): Int {
        return tiers.size
    }


}
