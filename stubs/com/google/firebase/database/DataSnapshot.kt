// Stand-in for Firebase Realtime Database: snapshots of data read, and the data and results of
// transactions.
package com.google.firebase.database

/**
 * The data at [ref] when it was read. Values are String, Boolean, Long, Double or Map, and a
 * query's snapshot gives its children in the query's order.
 */
class DataSnapshot internal constructor(val ref: DatabaseReference, private val data: Any?) {

    val key: String?
        get() = ref.key

    /**
     * Data written as a list reads back here as a map keyed "0", "1", ..., whereas Firebase
     * returns a List when the keys look like array indices.
     */
    val value: Any?
        get() = copy(data)

    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.map { DataSnapshot(ref.child(it.key as String), it.value) } ?: emptyList()

    val childrenCount: Long
        get() = (data as? Map<*, *>)?.size?.toLong() ?: 0L

    fun exists(): Boolean = data != null

    fun child(path: String): DataSnapshot = DataSnapshot(ref.child(path), lookup(data, split(path)))

    fun hasChild(path: String): Boolean = child(path).exists()

    /** See [convert]: a Long read as Int gives an Int; a map fills a new object of [valueType]. */
    fun <T> getValue(valueType: Class<T>): T? = convert(data, valueType)
}

/**
 * The data a transaction changes: a node [path] below the transaction's location, all of whose
 * nodes share one [box] holding the location's data.
 */
class MutableData internal constructor(
    private val box: Array<Any?>,
    private val rootKey: String?,
    private val path: List<String>
) {

    val key: String?
        get() = path.lastOrNull() ?: rootKey

    internal val data: Any?
        get() = lookup(box[0], path)

    var value: Any?
        get() = copy(data)
        @JvmName("assignValue") set(value) = setValue(value)

    val children: Iterable<MutableData>
        get() = (data as? Map<*, *>)?.keys?.map { child(it as String) } ?: emptyList()

    fun child(path: String): MutableData = MutableData(box, rootKey, this.path + split(path))

    fun hasChild(path: String): Boolean = child(path).data != null

    fun <T> getValue(valueType: Class<T>): T? = convert(data, valueType)

    /** Null deletes; the nodes above are made as needed. */
    fun setValue(value: Any?) {
        box[0] = put(box[0], path, toTree(value))
    }
}

object Transaction {

    interface Handler {
        /** May run more than once; returns [success] or [abort]. */
        fun doTransaction(currentData: MutableData): Result

        fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?)
    }

    class Result internal constructor(internal val committed: Boolean, internal val data: Any?)

    /** Commits [data]'s value. */
    @JvmStatic
    fun success(data: MutableData): Result = Result(true, data.data)

    @JvmStatic
    fun abort(): Result = Result(false, null)
}
