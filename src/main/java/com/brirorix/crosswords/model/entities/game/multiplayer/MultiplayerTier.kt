package com.brirorix.crosswords.model.entities.game.multiplayer

data class MultiplayerTier(val queueId: String, val entranceFee: Int, val winningPrize: Int, val isForProUsers: Boolean){
    companion object{
        /**
         * Each tier's prize is twice its entrance fee; no tier sets isForProUsers.
         */
        val TIERS = listOf(
            MultiplayerTier("reg1", 50, 100, false),
            MultiplayerTier("reg2", 250, 500, false),
            MultiplayerTier("pro1", 1000, 2000, false)
        )
    }
}
