/*
 * Models a puzzle's cells as a sealed family, so a when expression over a Block with no else
 * branch must name every kind, and a new kind makes each such when fail to compile until it is
 * handled.
 */
package com.brirorix.crosswords.model.entities.game.blocks

import com.brirorix.crosswords.util.ViewsUtil.Direction

/**
 * One cell of a puzzle. An image quiz covers width × height cells: the image is its top-left cell
 * and the others are DummyImageQuiz.
 */
sealed class Block

/**
 * The letter is kept as a String, not a Char.
 */
class Letter(val letter: String) : Block()

/**
 * A clue whose answer starts next to it in [direction].
 */
class Quiz(val quiz: String, val direction: Direction) : Block()

/**
 * A cell with two clues, the top one and the bottom one.
 */
class DuoQuiz(
    val topQuiz: String,
    val topDirection: Direction,
    val botQuiz: String,
    val botDirection: Direction
) : Block()

/**
 * A picture clue stored as images/[imageName].jpg. [arrowLoc] is the cell, inside the picture's
 * width × height cells, where the answer's arrow starts.
 */
class ImageQuiz(
    val imageName: String,
    val solLengthHint: String,
    val direction: Direction,
    val width: Int,
    val height: Int,
    val arrowLoc: Int,
    val attribution: String?,
    val licenseURL: String
) : Block()

class DummyImageQuiz : Block()
