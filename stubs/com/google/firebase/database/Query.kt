// Stand-in for Firebase Realtime Database: queries, references and value listeners over the
// in-memory trees of FirebaseDatabase.kt.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

/**
 * The data at [path], optionally ordered by a child's value and limited to the first or last
 * children of that order. Without an order, children come by key.
 */
open class Query internal constructor(
    internal val db: FirebaseDatabase,
    internal val path: List<String>,
    private val orderBy: List<String>? = null,
    private val first: Int? = null,
    private val last: Int? = null
) {

    val ref: DatabaseReference
        get() = DatabaseReference(db, path)

    fun orderByChild(path: String): Query = Query(db, this.path, split(path), first, last)

    /**
     * A second limit replaces the first here, whereas Firebase throws IllegalArgumentException
     * when a limit is already set.
     */
    fun limitToFirst(limit: Int): Query = Query(db, path, orderBy, limit, null)

    fun limitToLast(limit: Int): Query = Query(db, path, orderBy, null, limit)

    /**
     * Tells [listener] the current value, then the new one after every change of it, on the main
     * thread until it is removed.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        db.tree.add(this, listener)
        return listener
    }

    /** Stops every call of [listener] from this location, even those already on their way. */
    fun removeEventListener(listener: ValueEventListener) {
        db.tree.remove(this, listener)
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val value = db.tree.read(this)
        onMain { listener.onDataChange(DataSnapshot(ref, value)) }
    }

    /**
     * Returns an already completed task, whereas Firebase's get() completes later, after asking
     * the server or cache.
     */
    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(ref, db.tree.read(this)))

    /** What a snapshot of this query holds when the database's data is [root]. */
    internal fun view(root: Any?): Any? {
        val node = lookup(root, path)
        if (node !is Map<*, *> || (orderBy == null && first == null && last == null)) return node
        var entries = node.entries.toList()
        if (orderBy != null) {
            entries = entries.sortedWith(
                compareBy(valueOrder) { it: Map.Entry<*, *> -> lookup(it.value, orderBy) }
                    .thenBy(keyOrder) { it.key as String }
            )
        }
        first?.let { entries = entries.take(it) }
        last?.let { entries = entries.takeLast(it) }
        return entries.associateTo(LinkedHashMap()) { it.key to it.value }.ifEmpty { null }
    }
}

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {

    /** The last part of the path; null at the root. */
    val key: String?
        get() = path.lastOrNull()

    val parent: DatabaseReference?
        get() = if (path.isEmpty()) null else DatabaseReference(db, path.dropLast(1))

    /** [path] may hold several parts separated by "/". */
    fun child(path: String): DatabaseReference = DatabaseReference(db, this.path + split(path))

    /** A child with a new key that sorts after every key pushed before it. */
    fun push(): DatabaseReference = child(pushKey())

    /** Null deletes. */
    fun setValue(value: Any?): Task<Void> {
        db.tree.write(path, toTree(value))
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    /**
     * Runs [handler]'s doTransaction at once on the current data, again if the data changed
     * meanwhile, and commits its success atomically; an abort leaves the data as it was. onComplete
     * then runs on the main thread. There are no intermediate states here, so [fireLocalEvents]
     * changes nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun runTransaction(handler: Transaction.Handler, fireLocalEvents: Boolean = true) {
        // Runs doTransaction on the calling thread with the current data, whereas Firebase may
        // first pass locally cached data, often null.
        val tree = db.tree
        while (true) {
            val before = tree.read(this)
            val result = handler.doTransaction(MutableData(arrayOf(before), key, emptyList()))
            if (!result.committed || tree.compareAndSet(path, before, result.data)) {
                val after = if (result.committed) result.data else before
                onMain { handler.onComplete(null, result.committed, DataSnapshot(this, after)) }
                return
            }
        }
    }

    private companion object {
        const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        val pushCount = AtomicLong(Random.nextLong(1L shl 48))

        /** 8 characters of the time in milliseconds, then 10 of a counter; the alphabet is in ASCII order. */
        fun pushKey(): String = encode(System.currentTimeMillis(), 8) + encode(pushCount.incrementAndGet(), 10)

        fun encode(number: Long, length: Int): String =
            (length - 1 downTo 0).joinToString("") { PUSH_CHARS[((number ushr (6 * it)) and 63).toInt()].toString() }
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

/** The stand-in never fails, so no error is ever made; the type is there for the callers' listeners. */
class DatabaseError internal constructor(val code: Int, val message: String) {
    fun toException(): RuntimeException = RuntimeException(message)
}
