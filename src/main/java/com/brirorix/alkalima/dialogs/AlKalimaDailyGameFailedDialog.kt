/*
 * Shows the game-over dialog of the daily word. The body is the failed-body string formatted with
 * the word that AlKalimaPrefsUtil holds when the view is created, and the OK button only dismisses
 * the dialog. newInstance takes no arguments, because everything shown is read from the
 * preferences.
 */
package com.brirorix.alkalima.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brirorix.alkalima.prefs.AlKalimaPrefsUtil
import com.brirorix.crosswords.R

/**
 * The six tries are used up: shows the day's word, the one stored for the game.
 */
class AlKalimaDailyGameFailedDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_al_kalima_daily_game_failed, container, false)
        view.findViewById<TextView>(R.id.body_tv).text = getString(
            R.string.alkalima_dialog_daily_failed_body,
            AlKalimaPrefsUtil.getCurrentDaily(requireContext())
        )
        view.findViewById<View>(R.id.ok_btn).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        fun newInstance() = AlKalimaDailyGameFailedDialog()
    }
}
