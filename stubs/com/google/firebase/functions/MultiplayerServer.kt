/*
 * Stand-in for the game's multiplayer server (the functions that watch the multiplayer database;
 * a game's server, not rebuilt here). The database stand-in starts it when it makes the tree of
 * MultiplayerServer.URL, so it serves every run from the app's first use of that database. On each
 * change it
 * - pairs the first two users waiting in one queue, headToHeadQueue/{gameType}/{tier}/{uid}, into
 *   a game whose prize is the tier's winning prize;
 * - makes a game of each friendly room, friendsGroupQueue/{code}, whose `start` is set, with the
 *   room's winningPrize if any;
 * - ends a game, games/{id}, once a player's solvedCount reaches its quizzesCount: its winner is
 *   the one best player, or "" when the best are tied.
 * The users leave their queue or room; a game is a random puzzle of its type among the storage
 * stand-in's files, and players/{uid}/gameId names the game of each.
 */
package com.google.firebase.functions

import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerTier
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.JsonParser

object MultiplayerServer {

    const val URL = "https://puzzle-multiplayer.example"

    fun serve(db: FirebaseDatabase) {
        val root = db.reference
        root.child("headToHeadQueue").onChange { queues ->
            for (type in queues.children) for (tier in type.children) {
                val players = tier.children.take(2)
                if (players.size < 2) continue
                val prize = MultiplayerTier.TIERS.first { it.queueId == tier.key }.winningPrize
                players.forEach { it.ref.removeValue() }
                makeGame(root, "HEAD_TO_HEAD", type.key!!, prize, players)
            }
        }
        root.child("friendsGroupQueue").onChange { rooms ->
            for (room in rooms.children) if (room.child("start").getValue(Boolean::class.java) == true) {
                room.ref.removeValue()
                makeGame(root, "FRIENDLY_GROUP", room.child("gameType").getValue(String::class.java)!!,
                    room.child("winningPrize").getValue(Int::class.java), room.child("users").children.toList())
            }
        }
        root.child("games").onChange { games ->
            for (game in games.children) {
                if (game.hasChild("winner")) continue
                val counts = game.child("users").children.associate {
                    it.key to (it.child("solvedCount").getValue(Int::class.java) ?: 0)
                }
                val best = counts.values.maxOrNull() ?: continue
                if (best < game.child("quizzesCount").getValue(Int::class.java)!!) continue
                game.ref.child("winner").setValue(counts.filterValues { it == best }.keys.singleOrNull() ?: "")
            }
        }
    }

    /**
     * Runs [onData] on the data as it is when told of a change: a notice may be older than the
     * server's own writes.
     */
    private fun DatabaseReference.onChange(onData: (DataSnapshot) -> Unit) {
        addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onData(get().result)

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun makeGame(root: DatabaseReference, multiplayerType: String, gameType: String, prize: Int?,
                         players: List<DataSnapshot>) {
        val puzzle = FirebaseStorage.getInstance().reference.child("${gameType}s/packs").file.walk()
            .filter { it.extension == "json" }.toList().random()
        val game = root.child("games").push()
        game.setValue(mapOf(
            "multiplayerType" to multiplayerType,
            "gameType" to gameType,
            "pack" to puzzle.parentFile!!.name.toInt(),
            "game" to puzzle.nameWithoutExtension.toInt(),
            "quizzesCount" to quizzesCount(puzzle.readText()),
            "winningPrize" to prize,
            "users" to players.associate {
                it.key to mapOf("name" to it.child("name").value, "isProUser" to it.child("isProUser").value, "solvedCount" to 0)
            }
        ))
        players.forEach { root.child("players").child(it.key!!).child("gameId").setValue(game.key) }
    }

    /**
     * The clues of a puzzle file; a cell of two clues counts twice.
     */
    private fun quizzesCount(json: String) = JsonParser.parseString(json).asJsonObject["blocks"].asJsonArray.sumOf {
        val cell = it.asJsonObject
        when {
            cell.has("topQuiz") -> 2
            cell.has("quiz") || cell.has("imageName") -> 1
            else -> 0
        }.toInt()
    }
}
