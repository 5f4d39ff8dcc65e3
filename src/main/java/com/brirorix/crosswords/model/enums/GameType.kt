/*
 * Gives each game type its games per pack, its stored pack count, its Firebase node name and the
 * unlock value for each pack.
 */
package com.brirorix.crosswords.model.enums

import android.content.Context
import com.brirorix.crosswords.prefs.PrefsUtil

enum class GameType{
    /**
     * Crossword
     */
    CROSSWORD,
    /**
     * Crosslate
     */
    CROSSLATE;

    val gamesPerPack: Int get() = when (this) {
        CROSSWORD -> CROSSWORDS_PER_PACK
        CROSSLATE -> CROSSLATES_PER_PACK
    }

    fun getPacksCount(context: Context): Int = when (this) {
        CROSSWORD -> PrefsUtil.getPacksCount(context)
        CROSSLATE -> PrefsUtil.getCrosslatePacksCount(context)
    }

    val firebasePath: String get() = when (this) {
        CROSSWORD -> "crosswords"
        CROSSLATE -> "crosslates"
    }

    /**
     * Ignores the game type: pack 1 gives 0, and the value then grows by 15 per pack up to pack 5,
     * by 20 up to pack 10, then by 25 from 175; for example, pack 7 gives 75 + 20 = 95 and pack 12
     * gives 175 + 50 = 225.
     */
    fun getUnlock(packNum: Int) = when {
        packNum <= 5 -> (packNum - 1) * 15
        packNum <= 10 -> 75 + (packNum - 6) * 20
        else -> 175 + ((packNum - 10) * 25)
    }

    companion object {
        private const val CROSSWORDS_PER_PACK = 30
        private const val CROSSLATES_PER_PACK = 20
    }
}
