/*
 * Shows a dialog whose whole content is the how-to-play layout, inflated through its generated
 * view binding; with no arguments, listeners or state, newInstance only constructs it.
 */
package com.brirorix.alkalima.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.databinding.DialogHowToPlayAlKalimaBinding

/**
 * The rules of the daily word game and what each cell colour means.
 */
class HowToPlayDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogHowToPlayAlKalimaBinding.inflate(inflater, container, false).root

    companion object {
        fun newInstance() = HowToPlayDialog()
    }
}
