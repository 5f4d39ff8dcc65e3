/*
 * Creates the view model for one pack game from a game type, pack number and game number fixed at
 * construction.
 */
package com.brirorix.crosswords.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirorix.crosswords.model.enums.GameType

/**
 * Makes the GameJsonViewModel of one pack game.
 */
class GameJsonViewModelFactory(
    private val gameType: GameType,
    private val packNum: Int,
    private val gameNum: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GameJsonViewModel(gameType, packNum, gameNum) as T
}
