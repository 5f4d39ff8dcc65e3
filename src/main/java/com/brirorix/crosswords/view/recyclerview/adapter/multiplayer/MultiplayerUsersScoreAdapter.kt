/*
 * Binds each player's name, solved count out of quizzesCount, progress bar and pro icon. The bar's
 * max is quizzesCount and its progress the solved count, so 6 of 12 fills half of it. The
 * signed-in user's bar gets a different drawable from the opponents' bars.
 */
package com.brirorix.crosswords.view.recyclerview.adapter.multiplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerUser
import com.google.firebase.auth.FirebaseAuth

/**
 * The players of a game with how many of its [quizzesCount] clues each solved; the signed-in
 * user's bar has its own colour.
 */
class MultiplayerUsersScoreAdapter(private val users: List<MultiplayerUser>, private val quizzesCount: Int) :
    RecyclerView.Adapter<MultiplayerUsersScoreAdapter.ViewHolder>() {

    /**
     * Read once at construction and compared with each player's uid.
     */
    private val uid = FirebaseAuth.getInstance().uid

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nameTv: TextView = v.findViewById(R.id.name_tv)
        val scoreTv: TextView = v.findViewById(R.id.score_tv)
        val progressBar: ProgressBar = v.findViewById(R.id.progress_bar)
        val proUserIv: ImageView = v.findViewById(R.id.pro_user_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_multiplayer_user_score, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        val context = holder.itemView.context
        holder.nameTv.text = user.name
        holder.scoreTv.text = context.getString(R.string.solved_divided_by_available, user.solvedCount, quizzesCount)
        // Set on every bind, because a recycled row may still hold the other kind of player's
        // drawable.
        holder.progressBar.progressDrawable = ContextCompat.getDrawable(
            context,
            if (user.uid == uid) R.drawable.multiplayer_progress_bar_user else R.drawable.multiplayer_progress_bar_opponent
        )
        // The max is set before the progress so that the progress is not clamped by an older,
        // smaller max.
        holder.progressBar.max = quizzesCount
        holder.progressBar.progress = user.solvedCount
        holder.proUserIv.visibility = if (user.isProUser) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = users.size
}
