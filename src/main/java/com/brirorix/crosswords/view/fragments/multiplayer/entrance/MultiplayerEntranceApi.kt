package com.brirorix.crosswords.view.fragments.multiplayer.entrance

import com.brirorix.crosswords.model.enums.GameType

/**
 * What the entrance dialog gives the fragments of its two kinds of game.
 */
interface MultiplayerEntranceApi {
    /**
     * The type of puzzle chosen in the dialog.
     */
    var gameType: GameType

    /**
     * Keeps the dialog and its choices as they are while the user waits for a game.
     */
    fun setIsLocked(locked: Boolean)
}
