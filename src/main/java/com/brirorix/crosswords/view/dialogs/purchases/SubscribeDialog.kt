package com.brirorix.crosswords.view.dialogs.purchases

import androidx.fragment.app.DialogFragment

/**
 * The premium subscription offer. The store's branch (issue 9) writes it in full and its file
 * replaces this one at merge; this one only lets the account screen compile.
 */
class SubscribeDialog : DialogFragment() {
    companion object {
        fun newInstance() = SubscribeDialog()
    }
}
