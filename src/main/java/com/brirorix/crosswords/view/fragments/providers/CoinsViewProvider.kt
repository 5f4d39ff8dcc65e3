/*
 * Exposes the view showing a screen's coin count, so code that holds only this interface can
 * update it.
 */
package com.brirorix.crosswords.view.fragments.providers

import android.widget.TextView

/**
 * A screen that shows the coin count; the activity refreshes it when coins are added.
 */
interface CoinsViewProvider {
    val coinsView: TextView
}
