/*
 * An image key with the same background colour as the letter keys; its click handler is given the
 * game to act on and removes that game's last letter.
 */
package com.brirorix.crosswords.view.keyboard

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.game.CrosswordGame

/**
 * The delete key of the in-game keyboard (keyboard_layout).
 */
class DelButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        isClickable = true
        setBackgroundColor(resources.getColor(R.color.key_button_bg))
        setImageResource(R.drawable.ic_delete)
    }

    fun onClick(game: CrosswordGame) {
        game.deleteLastLetter()
    }
}
