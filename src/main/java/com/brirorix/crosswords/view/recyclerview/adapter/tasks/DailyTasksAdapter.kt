/*
 * Lists every DailyTask entry as a card with its title, its progress capped at the goal, and its
 * coin reward for the day given by curDay. On each bind, progress and claim state are read through
 * DailyTask with the row's context, so the adapter keeps no state besides curDay and the listener.
 * A card click passes the task to the listener and then rebinds that row, so a claim made by the
 * listener shows at once. Finished tasks get a green, thicker, raised card, and once claimed the
 * reward is swapped for a check.
 */
package com.brirorix.crosswords.view.recyclerview.adapter.tasks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.tasks.DailyTask
import com.brirorix.crosswords.util.OnSingleClickListener
import com.google.android.material.card.MaterialCardView
import kotlin.math.min

class DailyTasksAdapter(
    private val curDay: String,
    private val itemClickListener: OnSingleClickListener<DailyTask>
) :
    RecyclerView.Adapter<DailyTasksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_daily_task, viewGroup, false)
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val card: MaterialCardView = view.findViewById(R.id.card)
        val taskTv: TextView = view.findViewById(R.id.task_tv)
        val progressTv: TextView = view.findViewById(R.id.progress_tv)
        val coinsTv: TextView = view.findViewById(R.id.coins_tv)
        val coinsContainer: View = view.findViewById(R.id.coins_container)
        val checkIv: ImageView = view.findViewById(R.id.check_iv)
    }

    override fun getItemCount(): Int {
        // Rows follow enum order, so position n is always the n-th DailyTask entry.
        return DailyTask.entries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context: Context = holder.itemView.context

        val dailyTask = DailyTask.entries[position]
        val currentProgress = dailyTask.getCurrentProgress(context, curDay)
        val maxProgress = dailyTask.maxProgress

        holder.taskTv.text = dailyTask.getTitle(context)
        // Progress is capped for display, so 7 against a goal of 5 shows 5 and 5; the uncapped
        // value still decides completion below.
        holder.progressTv.text = context.getString(
            R.string.solved_divided_by_available,
            min(currentProgress, maxProgress), maxProgress
        )
        holder.coinsTv.text = context.getString(R.string.num, dailyTask.reward)

        // Set on every bind, replacing the listener a recycled card had; position is the one
        // captured at bind time.
        holder.card.setOnClickListener {
            itemClickListener.onClick(dailyTask)
            // Rebinding reruns the progress and claim checks so the card reflects whatever the
            // listener changed.
            notifyItemChanged(position)
        }
        if (currentProgress >= maxProgress) {
            holder.card.setStrokeColor(
                context.resources.getColor(
                    R.color.systemGreen,
                    context.theme
                )
            )
            holder.card.strokeWidth = 4
            holder.card.cardElevation = 15f

            // Both branches set both views because a recycled holder may still show the other
            // state.
            if (dailyTask.didClaim(context, curDay)) {
                holder.coinsContainer.visibility = View.GONE
                holder.checkIv.visibility = View.VISIBLE
            }
            else {
                holder.coinsContainer.visibility = View.VISIBLE
                holder.checkIv.visibility = View.GONE
            }

        }
        else {
            // Reset here too, since a recycled card may come from a claimed task with the check
            // visible.
            holder.coinsContainer.visibility = View.VISIBLE
            holder.checkIv.visibility = View.GONE
            holder.card.setStrokeColor(
                context.resources.getColor(
                    R.color.systemIndigo,
                    context.theme
                )
            )
            holder.card.strokeWidth = 2
            holder.card.cardElevation = 5f
        }
    }
}
