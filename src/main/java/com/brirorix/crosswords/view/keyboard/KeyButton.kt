/*
 * A letter key that reads its letter once from its XML text. When handed the game, it writes that
 * letter into the game's current cell and gives the current clue partial focus again.
 */
package com.brirorix.crosswords.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.game.CrosswordGame

/**
 * A letter key of the in-game keyboard (keyboard_layout); its letter is its `android:text`.
 */
class KeyButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Read at construction, so later changes to the text do not change the letter typed.
     */
    val letter: String = text.toString()

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        isClickable = true
        setBackgroundColor(resources.getColor(R.color.key_button_bg))
        setTextColor(resources.getColor(R.color.primaryTextColor))
    }

    /**
     * Types [letter] into the focused cell, as the device keyboard does.
     */
    fun onClick(game: CrosswordGame) {
        // The safe calls skip each step when there is no current cell or no current clue.
        game.curLetterClicked?.setLetterFromKeyboard(letter)
        game.curQuiz?.gainPartialFocus()
    }
}
