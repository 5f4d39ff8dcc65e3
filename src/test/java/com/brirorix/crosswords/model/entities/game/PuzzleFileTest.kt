/*
 * Plain JUnit tests that parse puzzle JSON with Gson. Every Block goes through BlockSerializer,
 * registered as a type hierarchy adapter, which picks each block's concrete class from the fields
 * it holds; the second test's JSON names no type.
 */
package com.brirorix.crosswords.model.entities.game

import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.blocks.DummyImageQuiz
import com.brirorix.crosswords.model.entities.game.blocks.DuoQuiz
import com.brirorix.crosswords.model.entities.game.blocks.ImageQuiz
import com.brirorix.crosswords.model.entities.game.blocks.Letter
import com.brirorix.crosswords.model.entities.game.blocks.Quiz
import com.brirorix.crosswords.model.entities.game.serializers.BlockSerializer
import com.brirorix.crosswords.util.ViewsUtil.Direction
import com.google.gson.GsonBuilder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PuzzleFileTest {

    @Test
    fun puzzleFileGivesEveryKindOfCell() {
        // The file is read relative to the working directory, so the tests must run from the
        // module root.
        val json = File("stubs/data/storage/crosswords/packs/1/2.json").readText()
        val game = GsonBuilder()
            .registerTypeHierarchyAdapter(Block::class.java, BlockSerializer()).create()
            .fromJson(json, Game::class.java)

        // rowLength is the number of columns, as the cells covered by the image show below.
        assertEquals(5, game.rowLength)
        assertEquals(3, game.colLength)
        // Blocks are stored one per cell, row by row: 5 × 3 = 15.
        assertEquals(game.rowLength * game.colLength, game.blocks.size)
        val quiz = game.blocks[0] as Quiz
        assertEquals(Direction.DOWN, quiz.direction)
        assertEquals("ب", (game.blocks[1] as Letter).letter)
        val duo = game.blocks[2] as DuoQuiz
        assertEquals(Direction.LEFT_DOWN, duo.topDirection)
        assertEquals(Direction.DOWN_LEFT, duo.botDirection)
        val image = game.blocks[3] as ImageQuiz
        assertEquals(listOf("celeb_1", "(2)", 2, 2, 3), listOf(image.imageName, image.solLengthHint, image.width, image.height, image.arrowLoc))
        // A 2 by 2 image at index 3 in a 5-wide grid also covers indices 4, 8 and 9, which hold
        // DummyImageQuiz fillers.
        assertTrue(listOf(4, 8, 9).all { game.blocks[it] is DummyImageQuiz })
    }

    @Test
    fun missingAttributionStaysNull() {
        val json = """{"imageName": "x", "solLengthHint": "(4)", "direction": "LEFT", "width": 1,
            "height": 1, "arrowLoc": 0, "licenseURL": "u"}"""
        val image = GsonBuilder()
            .registerTypeHierarchyAdapter(Block::class.java, BlockSerializer()).create()
            .fromJson(json, Block::class.java) as ImageQuiz
        // With no attribution field, licenseURL alone leaves attribution null.
        assertNull(image.attribution)
        assertEquals(Direction.LEFT, image.direction)
    }
}
