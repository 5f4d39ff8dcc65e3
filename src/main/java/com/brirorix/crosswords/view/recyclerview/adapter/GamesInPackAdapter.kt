/*
 * Shows exactly gamesPerPack cells for one pack and reads each puzzle's saved data from the
 * database as its cell is bound. Puzzles with no saved data show 0% and zero time. The downloaded
 * list only sets each cell's cloud icon, and a tap reports the puzzle's number within the pack.
 */
package com.brirorix.crosswords.view.recyclerview.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.AdapterGamesInPackBinding
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase

/**
 * The puzzles of one pack: number, saved percentage, time played and whether its file is stored.
 */
class GamesInPackAdapter(
    private val gameType: GameType,
    private val packNum: Int,
    private val downloaded: List<Int>,
    private val itemClickListener: (gameNum: Int) -> Unit
) : RecyclerView.Adapter<GamesInPackAdapter.ViewHolder>() {

    class ViewHolder(val binding: AdapterGamesInPackBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = gameType.gamesPerPack

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = ViewHolder(
        AdapterGamesInPackBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions start at 0, while puzzle numbers start at 1.
        val gameNum = position + 1
        val gameData = AppDatabase.getInstance(holder.itemView.context).gameDataDao()
            .getGameData(gameType, packNum, gameNum)
        // A fractional percentage is truncated, so 99.9 shows as 99.
        val percentage = gameData?.percentage?.toInt() ?: 0
        val resources = holder.itemView.resources
        // With 10 puzzles in a pack, puzzle 3 of pack 2 is titled number 13, from (2 - 1) * 10 +
        // 3.
        with(holder.binding) {
            // Numbered across the packs, as the game screen's title.
            gameNumTv.text = resources.getString(
                R.string.game_num, (packNum - 1) * gameType.gamesPerPack + gameNum
            )
            gamePercentageTv.text = resources.getString(R.string.game_percentage, percentage)
            // formatElapsedTime reads its argument as seconds, so 125 shows as 02:05.
            gameTimeTv.text = DateUtils.formatElapsedTime(gameData?.gameTime ?: 0)
            progressBar.progress = percentage
            downloadIv.setImageResource(
                if (gameNum in downloaded) R.drawable.ic_cloud_done else R.drawable.ic_cloud_download
            )
            card.setOnClickListener { itemClickListener(gameNum) }
        }
    }
}
