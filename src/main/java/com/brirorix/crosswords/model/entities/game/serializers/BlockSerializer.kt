/*
 * Turns each JSON object of a puzzle file into one Block for Gson. It chooses the kind by the
 * first marker member it finds and builds that kind from the object's other members.
 */
package com.brirorix.crosswords.model.entities.game.serializers

import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.blocks.DummyImageQuiz
import com.brirorix.crosswords.model.entities.game.blocks.DuoQuiz
import com.brirorix.crosswords.model.entities.game.blocks.ImageQuiz
import com.brirorix.crosswords.model.entities.game.blocks.Letter
import com.brirorix.crosswords.model.entities.game.blocks.Quiz
import com.brirorix.crosswords.util.ViewsUtil.Direction
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a puzzle file's cells. A cell's members tell its kind:
 * `{"letter": "ب"}`, `{"quiz": "...", "direction": "DOWN"}`,
 * `{"topQuiz": "...", "topDirection": "LEFT", "botQuiz": "...", "botDirection": "DOWN"}`,
 * `{"imageName": "...", "solLengthHint": "(5)", "direction": "DOWN", "width": 2, "height": 2,
 * "arrowLoc": 3, "attribution": "...", "licenseURL": "..."}`, and `{}` for the other cells of a
 * picture.
 */
class BlockSerializer : JsonDeserializer<Block> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Block {
        // asJsonObject throws when the cell is not an object, so even an empty picture cell has to
        // be written as {}.
        val cell = json.asJsonObject
        // Gives null for a member that is absent or JSON null; only attribution may be missing,
        // because every other text goes through !!.
        fun text(name: String): String? = cell.get(name)?.takeUnless { it.isJsonNull }?.asString
        fun direction(name: String) = Direction.valueOf(text(name)!!)
        // Throws on an absent width, height or arrowLoc, since cell.get then gives null.
        fun number(name: String) = cell.get(name).asInt
        // The markers are checked in this order, so an object with both letter and quiz becomes a
        // Letter, and one with none of the markers becomes a DummyImageQuiz, whatever else it
        // holds.
        return when {
            cell.has("letter") -> Letter(text("letter")!!)
            cell.has("quiz") -> Quiz(text("quiz")!!, direction("direction"))
            cell.has("topQuiz") -> DuoQuiz(
                text("topQuiz")!!, direction("topDirection"),
                text("botQuiz")!!, direction("botDirection")
            )
            cell.has("imageName") -> ImageQuiz(
                text("imageName")!!, text("solLengthHint")!!, direction("direction"),
                number("width"), number("height"), number("arrowLoc"),
                text("attribution"), text("licenseURL")!!
            )
            else -> DummyImageQuiz()
        }
    }
}
