/*
 * MultiplayerGame reads a game's kind with valueOf, so stored strings must match these names
 * exactly.
 */
package com.brirorix.crosswords.model.enums

enum class MultiplayerType {
    /**
     * Two players of one tier's queue, each paying its entrance fee
     */
    HEAD_TO_HEAD,
    /**
     * A pro user's room that others join with its six-digit code
     */
    FRIENDLY_GROUP
}
