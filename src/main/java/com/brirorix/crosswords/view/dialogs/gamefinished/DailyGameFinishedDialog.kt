/*
 * Daily-puzzle version of the finished dialog with a base award of 45 coins. It reuses the
 * parent's view setup and then sets the body text and the actions of its three buttons.
 */
package com.brirorix.crosswords.view.dialogs.gamefinished

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brirorix.crosswords.R

class DailyGameFinishedDialog : AbstractGameFinishedDialog() {

    override val coinsPerGameFinished = 45

    companion object {
        fun newInstance(curDate: String): DailyGameFinishedDialog {
            return DailyGameFinishedDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run first, because it inflates the binding that the following lines use.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding.bodyTv.text = getString(R.string.dialog_daily_game_finished_body)

        binding.dialogShareButton.setOnClickListener {
            this.share()
        }

        binding.dialogHomeButton.setOnClickListener {
            this.dismiss()
            val fragManager = requireActivity().supportFragmentManager
            // Pops every entry down to and including the one named "initial".
            fragManager.popBackStackImmediate("initial", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        binding.dialogNextButton.setOnClickListener {
            // Only closes the dialog and leaves the back stack unchanged.
            this.dismiss()
        }

        return view
    }
}
