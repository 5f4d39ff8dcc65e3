package com.brirorix.crosswords.model.entities.game

import com.brirorix.crosswords.model.entities.game.blocks.Block

/**
 * An arrow-word puzzle as its file gives it: the board's size and its cells, row by row, so the
 * cell in row r and column c is blocks[r * rowLength + c].
 */
class Game(val rowLength: Int, val colLength: Int, val blocks: List<Block>)
