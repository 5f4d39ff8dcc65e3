/*
 * Binds a fixed list of players to rows that show each name and, only for pro players, a crown
 * icon. The list is used as given, and the adapter never changes it.
 */
package com.brirorix.crosswords.view.recyclerview.adapter.multiplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerUser

/**
 * The players who entered a friendly room, each with a crown if pro.
 */
class MultiplayerUsersAdapter(private val users: List<MultiplayerUser>) :
    RecyclerView.Adapter<MultiplayerUsersAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nameTv: TextView = v.findViewById(R.id.name)
        val proUserIv: ImageView = v.findViewById(R.id.pro_user_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_multiplayer_user, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameTv.text = users[position].name
        // GONE removes the icon and its space for players who are not pro.
        holder.proUserIv.visibility = if (users[position].isProUser) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = users.size
}
