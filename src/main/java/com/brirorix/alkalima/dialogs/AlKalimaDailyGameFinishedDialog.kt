/*
 * Shows the solved-daily dialog from a grid string passed in its arguments. newInstance stores the
 * grid under SHARE_GRID_KEY, and onCreateView reads it back into the body text. The share button
 * sends the game title and the grid as plain text through the system chooser. The dialog must be
 * made with newInstance, because requireArguments throws when no arguments were set.
 */
package com.brirorix.alkalima.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.R

/**
 * The daily word is solved: its coins and the grid of the guesses' colours, which the player may
 * share.
 */
class AlKalimaDailyGameFinishedDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_al_kalima_daily_game_finished, container, false)
        val shareGrid = requireArguments().getString(SHARE_GRID_KEY)
        view.findViewById<TextView>(R.id.body_tv).text =
            getString(R.string.alkalima_dialog_daily_finished_body, shareGrid)
        view.findViewById<View>(R.id.share_btn).setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // The shared text is the title, then a newline, then the grid, so the grid starts on
            // its own line.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.alkalima_daily_game_title) + "\n" + shareGrid)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.alkalima_daily_game_title)))
        }
        return view
    }

    companion object {
        private const val SHARE_GRID_KEY = "SHARE_GRID_KEY"

        fun newInstance(shareGrid: String) = AlKalimaDailyGameFinishedDialog().apply {
            arguments = Bundle().apply { putString(SHARE_GRID_KEY, shareGrid) }
        }
    }
}
