/*
 * Shows the Game grid in a RecyclerView with one card per cell, where the adapter position is the
 * display index that Game mirrors within each row. Each bind reads the letter, the score state and
 * the current-row selection from the shared Game. The background color comes from the state, and
 * the stroke comes from the selection.
 */
package com.brirorix.alkalima.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.alkalima.game.Game
import com.brirorix.alkalima.game.LetterState
import com.brirorix.crosswords.R
import com.google.android.material.card.MaterialCardView

class LettersAdapter(
    private val game: Game
) : RecyclerView.Adapter<LettersAdapter.ViewHolder>() {

    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView = view.findViewById(R.id.card)
        val letterTv: TextView = view.findViewById(R.id.letter_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_al_kalima_letter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds no state of its own, so every bind reflects whatever Game holds at that moment.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val letter = game.getLetterAtIndex(position)
        val state = game.getStateAtIndex(position)
        val isSelected = game.isSelected(position)
        holder.letterTv.text = letter
        holder.card
            .setCardBackgroundColor(
                holder.card.resources
                    .getColor(
                        when (state) {
                            LetterState.NOT_SOLVED -> R.color.systemGray6
                            LetterState.CORRECT_POSITION -> R.color.systemGreen
                            LetterState.INCORRECT_POSITION -> R.color.systemYellow

                            LetterState.INCORRECT_LETTER -> R.color.systemGray2
                        }
                    )
            )
        // Every cell of the active row gets the thicker stroke of 5 in the secondary color, and
        // all other cells get a stroke of 3.
        if (isSelected) {
            holder.card.strokeColor = holder.card.resources
                .getColor(R.color.alKalimaSecondaryColor)
            holder.card.strokeWidth = 5
        }else {
            holder.card.strokeColor = holder.card.resources
                .getColor(R.color.primaryTextColor)
            holder.card.strokeWidth = 3
        }
    }

    /**
     * Follows numOfTries, so the item count grows after Game.addRow.
     */
    override fun getItemCount(): Int = (game.wordLength * game.numOfTries)

}
