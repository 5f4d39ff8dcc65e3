package com.google.firebase.database

import com.google.firebase.Firebase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Two tests use room 222222: each fails if the other's writes outlived its test.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseStandInTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val rooms get() = Firebase.database.getReference("rooms")

    @Before
    fun seed() {
        val file = folder.newFile("database.json")
        file.writeText("""{"packsCount": 3, "rooms": {"111111": {"users": {"u1": {"name": "A"}}}}}""")
        System.setProperty("crosswords.database.seed", file.path)
    }

    @After
    fun unseed() {
        System.clearProperty("crosswords.database.seed")
    }

    private fun createRoom(code: String): Pair<Boolean, String?> {
        var result: Pair<Boolean, String?>? = null
        rooms.child(code).runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                if (currentData.value != null) return Transaction.abort()
                currentData.child("users").child("u2").child("name").setValue("B")
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                result = committed to currentData?.key
            }
        }, false)
        ShadowLooper.idleMainLooper()
        return result!!
    }

    @Test
    fun transactionAbortLeavesTheTreeAndSuccessCommits() {
        val before = rooms.get().result.value
        assertEquals(false to "111111", createRoom("111111"))
        assertEquals(before, rooms.get().result.value)

        assertEquals(true to "222222", createRoom("222222"))
        val users = rooms.child("222222/users").get().result
        assertEquals(listOf("u2"), users.children.map { it.key })
        assertEquals("B", users.child("u2/name").getValue(String::class.java))
        assertEquals(3, Firebase.database.reference.child("packsCount").get().result.getValue(Int::class.java))
    }

    @Test
    fun valueListenerIsToldOfWritesBelowItsPathUntilRemoved() {
        val seen = mutableListOf<Any?>()
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                seen += snapshot.child("users").childrenCount
            }

            override fun onCancelled(error: DatabaseError) {}
        }
        val room = rooms.child("222222")
        room.addValueEventListener(listener)
        room.child("users/u3/name").setValue("C")
        rooms.child("111111/users/u4").setValue(true)
        ShadowLooper.idleMainLooper()
        room.removeEventListener(listener)
        room.child("users/u5/name").setValue("D")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>(0L, 1L), seen)
    }

    data class Score(val name: String, val score: Double?)

    class Row {
        var name: String? = null
        var score: Int = 0
    }

    @Test
    fun orderedQueryWithLimitGivesTheRightChildrenInOrder() {
        val board = Firebase.database.getReference("leaderboard")
        listOf("a" to 12.5, "b" to null, "c" to 3.0, "d" to 7.0, "e" to 3.0).forEach { (uid, score) ->
            board.child(uid).setValue(Score(uid.uppercase(), score))
        }
        val byScore = board.orderByChild("score")

        val top = byScore.limitToLast(3).get().result.children
        assertEquals(listOf("e", "d", "a"), top.map { it.key })
        assertEquals(listOf(3, 7, 12), top.map { it.getValue(Row::class.java)!!.score })
        assertEquals("D", top.elementAt(1).getValue(Row::class.java)!!.name)
        assertEquals(listOf("b", "c"), byScore.limitToFirst(2).get().result.children.map { it.key })
    }
}
