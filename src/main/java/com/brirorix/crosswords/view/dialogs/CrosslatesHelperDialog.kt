/*
 * Dialog that only inflates its explanatory layout; it holds no state and sets no listeners.
 */
package com.brirorix.crosswords.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.R

/**
 * Explains the crosslates: English clues whose answers are written in Arabic.
 */
class CrosslatesHelperDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_crosslates_helper, container, false)
}
