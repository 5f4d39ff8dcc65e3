/*
 * Shows one card per pack of a game type, plus one extra trailing "coming soon" card, and reads
 * solved counts from the Room database each time a card is bound. A pack is locked while the total
 * solved across the whole game type is below gameType.getUnlock for that pack; pro users skip that
 * check. Clicks pass the pack number, the title and progress views (tagged with transition names)
 * and the lock flag to itemClickListener. setPacksCount and setIsProUser only store the new value
 * and issue no notify call, so the caller must trigger a rebind.
 */
package com.brirorix.crosswords.view.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase

class PacksAdapter(
    private val gameType: GameType,
    private var packsCount: Int,
    private var isProUser: Boolean,
    private val itemClickListener: (
        packNumber: Int,
        title: TextView,
        progressBar: ProgressBar,
        progressTv: TextView,
        isLocked: Boolean
    ) -> Unit
) :
    RecyclerView.Adapter<PacksAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val card = v.findViewById<View>(R.id.card)
        val titleTv = v.findViewById<TextView>(R.id.title_tv)
        val progressBar = v.findViewById<ProgressBar>(R.id.progress_bar)
        val progressTv = v.findViewById<TextView>(R.id.progress_tv)
        val lockedLayout = v.findViewById<View>(R.id.locked_layout)
        val comingSoonView = v.findViewById<View>(R.id.coming_soon_view)
    }

    /**
     * The extra item is the "coming soon" card: with packsCount 5 there are 6 items, and position
     * 5 is the coming-soon one.
     */
    override fun getItemCount(): Int = packsCount + 1

    /**
     * Changes only the stored count; the item count and bindings update only after the caller
     * notifies the adapter.
     */
    fun setPacksCount(context: Context, packsCount: Int) {
        this.packsCount = packsCount
    }

    fun setIsProUser(isProUser: Boolean) {
        this.isProUser = isProUser
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_packs, viewGroup, false)

        return ViewHolder(view)
    }

    /**
     * position is 0-based. But we use 1-based externally.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, position 0 shows as "Pack 1", and pack 1 is also the number used in the DAO
        // query and passed to the listener.
        val packNumberInAdapter = position + 1

        // Both DAO queries run synchronously inside each bind, so the counts reflect the database
        // at bind time. They also run for the coming-soon card, using pack number packsCount + 1.
        val gamesSolvedInPack = AppDatabase.getInstance(holder.itemView.context).gameDataDao()
            .getGamesSolvedInPack(
                gameType,
                packNumberInAdapter
            )

        val entireGamesSolvedCount = AppDatabase.getInstance(holder.itemView.context)
            .gameDataDao()
            .getGamesSolvedCount(gameType)

        // A threshold of 0 for pro users means the `entireGamesSolvedCount < pointsToUnlock` check
        // below cannot lock a pack as long as the count is non-negative.
        var pointsToUnlock = if (isProUser) 0 else gameType.getUnlock(packNumberInAdapter)

        holder.titleTv.text = holder.itemView.resources.getString(R.string.pack_num, packNumberInAdapter)
        holder.progressTv.text = holder.itemView.resources.getString(
            R.string.solved_divided_by_all,
            gamesSolvedInPack,
            gameType.gamesPerPack
        )

        holder.progressBar.progress = gamesSolvedInPack
        holder.progressBar.max = gameType.gamesPerPack

        if (position < packsCount) {
            holder.comingSoonView.visibility = View.GONE
            // The lock flag is read from lockedLayout's visibility when the click happens, so it
            // follows whatever the lock branch below set on this holder.
            holder.card.setOnClickListener {
                itemClickListener(
                    packNumberInAdapter,
                    holder.titleTv,
                    holder.progressBar,
                    holder.progressTv,
                    holder.lockedLayout.visibility == View.VISIBLE
                )
            }

            // Transition names include the pack number so each card's views can be matched one to
            // one in shared-element transitions.
            holder.titleTv.transitionName = "title_$packNumberInAdapter"
            holder.progressBar.transitionName = "progressBar_$packNumberInAdapter"
            holder.progressTv.transitionName = "progressTv_$packNumberInAdapter"

            // Example: an unlock threshold of 30 with 12 games solved locks the pack and shows 18
            // still needed.
            if (entireGamesSolvedCount < pointsToUnlock) {

                val str =
                    holder.itemView.resources.getString(
                        R.string.packs_adapter_needed_to_unlock,
                        pointsToUnlock - entireGamesSolvedCount
                    )

                holder.lockedLayout.visibility = View.VISIBLE
                holder.lockedLayout.findViewById<TextView>(R.id.needed_to_unlock_tv).text = str
                // Tapping the lock overlay shows the same "needed" text as a toast and still calls
                // the listener, with isLocked forced to true.
                holder.lockedLayout.setOnClickListener {
                    Toast.makeText(holder.itemView.context, str, Toast.LENGTH_SHORT).show()

                    itemClickListener(
                        packNumberInAdapter,
                        holder.titleTv,
                        holder.progressBar,
                        holder.progressTv,
                        true
                    )
                }
            } else {
                // Holders are recycled, so the overlay and its listener must be cleared explicitly
                // or a previously locked pack's state would show here.
                holder.lockedLayout.visibility = View.GONE
                holder.lockedLayout.setOnClickListener(null)
            }
        } else {
            // The coming-soon card resets the lock overlay and removes the card click, so a
            // recycled holder keeps no stale listener.
            holder.lockedLayout.visibility = View.GONE
            holder.lockedLayout.setOnClickListener(null)
            holder.comingSoonView.visibility = View.VISIBLE
            holder.card.setOnClickListener(null)
        }
    }
}
