/*
 * Puts the given list into display order once, at construction, and binds each row with its rank
 * counted from 1, its name and its score text. Rank and trophy follow the row's position, so the
 * first three rows get trophies. The signed-in user's row gets its own background, and the other
 * rows alternate between two colours.
 */
package com.brirorix.crosswords.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.AdapterLeaderboardBinding
import com.brirorix.crosswords.leaderboards.LeaderboardUser
import com.google.firebase.auth.FirebaseAuth

/**
 * The rows of a leaderboard, best first: [users] come in ascending order of score, so a board
 * where more is better is turned around. The first three get a trophy; the signed-in user's row
 * is marked.
 */
class LeaderboardAdapter(users: ArrayList<LeaderboardUser?>, isDescending: Boolean) :
    RecyclerView.Adapter<LeaderboardAdapter.ViewHolder>() {

    /**
     * When reversed, the adapter holds a new list; otherwise it shares the caller's list.
     */
    val users: List<LeaderboardUser?> = if (isDescending) users.reversed() else users

    /**
     * Read once, when the adapter is made.
     */
    private val uid = FirebaseAuth.getInstance().uid

    class ViewHolder(val binding: AdapterLeaderboardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdapterLeaderboardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Every entry must be non-null; a null one throws when its row is bound.
         */
        val user = users[position]!!
        holder.binding.rankTv.text = (position + 1).toString()
        holder.binding.nameTv.text = user.name
        holder.binding.scoreTv.text = user.scoreText()
        val trophy = TROPHIES.getOrNull(position)
        /**
         * INVISIBLE rather than GONE keeps the ribbon's space in rows below third place.
         */
        holder.binding.ribbonIv.visibility = if (trophy != null) View.VISIBLE else View.INVISIBLE
        trophy?.let { holder.binding.ribbonIv.setImageResource(it) }
        holder.binding.root.setBackgroundResource(
            when {
                // The user's own row takes precedence over the alternating colours.
                user.uid == uid -> R.drawable.adapter_leaderboard_self
                position % 2 == 0 -> R.color.leaderboard_1
                else -> R.color.leaderboard_2
            }
        )
    }

    override fun getItemCount() = users.size

    private companion object {
        val TROPHIES = listOf(R.drawable.ic_trophy_1, R.drawable.ic_trophy_2, R.drawable.ic_trophy_3)
    }
}
