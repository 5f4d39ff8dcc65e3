// Stand-in for Firebase Realtime Database: one in-memory JSON tree per database URL, kept for the
// running Application only, so each Robolectric test (a new Application) starts from fresh trees.
// The default database is seeded at its first use from the JSON file that the system property
// `crosswords.database.seed` names (default `stubs/data/database.json`; no file, empty tree);
// databases of other URLs start empty, and the multiplayer server stand-in
// (functions/MultiplayerServer.kt) serves the one of its URL. Writes from any thread are safe;
// listeners and completions run on the main thread.
package com.google.firebase.database

import android.app.ActivityThread
import android.os.Handler
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.functions.MultiplayerServer
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File
import java.lang.reflect.Modifier
import java.util.TreeMap

/** The default database, as `Firebase.database`. */
val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()

/**
 * A handle on the database of one URL. It holds no data: each call finds the current tree, so a
 * handle kept in a static field still reaches the tree of the running test.
 */
class FirebaseDatabase private constructor(private val url: String) {

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    internal val tree: Tree
        get() = synchronized(trees) {
            val application = ActivityThread.currentApplication()
            if (application !== owner) {
                trees.clear()
                owner = application
            }
            trees[url] ?: Tree(if (url == DEFAULT_URL) seed() else null).also {
                trees[url] = it
                // The game's server watches its database from the start.
                if (url == MultiplayerServer.URL) MultiplayerServer.serve(this)
            }
        }

    companion object {
        private const val DEFAULT_URL = ""

        /** The trees by URL, of the Application [owner]; another Application drops them. */
        private val trees = HashMap<String, Tree>()
        private var owner: Any? = null

        /**
         * Makes a new handle on each call, whereas Firebase returns one cached instance per URL;
         * these handles hold no state, so nothing depends on that.
         */
        @JvmStatic
        fun getInstance(): FirebaseDatabase = FirebaseDatabase(DEFAULT_URL)

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = FirebaseDatabase(url.trimEnd('/'))

        private fun seed(): Any? {
            val file = File(System.getProperty("crosswords.database.seed", "stubs/data/database.json"))
            if (!file.exists()) return null
            val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            return toTree(gson.fromJson(file.readText(), Any::class.java))
        }
    }
}

/**
 * The data of one database and its value listeners. The data is never changed in place: a write
 * builds new maps along its path, so a value read once stays as it was.
 */
internal class Tree(private var root: Any?) {

    private class Registration(val query: Query, val listener: ValueEventListener) {
        var last: Any? = UNSET
    }

    private val registrations = mutableListOf<Registration>()

    @Synchronized
    fun read(query: Query): Any? = query.view(root)

    @Synchronized
    fun write(path: List<String>, value: Any?) {
        root = put(root, path, value)
        fire()
    }

    /** Writes [value] only when the data at [path] is still [expected]. */
    @Synchronized
    fun compareAndSet(path: List<String>, expected: Any?, value: Any?): Boolean {
        if (lookup(root, path) != expected) return false
        write(path, value)
        return true
    }

    @Synchronized
    fun add(query: Query, listener: ValueEventListener) {
        registrations += Registration(query, listener)
        fire()
    }

    @Synchronized
    fun remove(query: Query, listener: ValueEventListener) {
        registrations.removeAll { it.listener === listener && it.query.path == query.path }
    }

    /** Tells each listener whose view changed (or that has seen nothing yet) its new value. */
    private fun fire() {
        for (registration in registrations) {
            val value = registration.query.view(root)
            if (value == registration.last) continue
            registration.last = value
            onMain {
                // A listener removed before this runs is told nothing more.
                if (synchronized(this) { registration in registrations }) {
                    registration.listener.onDataChange(DataSnapshot(registration.query.ref, value))
                }
            }
        }
    }

    private companion object {
        val UNSET = Any()
    }
}

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

internal fun split(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

internal fun lookup(node: Any?, path: List<String>): Any? =
    path.fold(node) { current, key -> (current as? Map<*, *>)?.get(key) }

/** A copy of [node] with [value] at [path]; null removes, and empty maps go with it. */
internal fun put(node: Any?, path: List<String>, value: Any?): Any? {
    if (path.isEmpty()) return value
    val map = TreeMap<String, Any>(keyOrder)
    @Suppress("UNCHECKED_CAST")
    (node as? Map<String, Any>)?.let { map.putAll(it) }
    val child = put(map[path[0]], path.drop(1), value)
    if (child == null) map.remove(path[0]) else map[path[0]] = child
    return map.ifEmpty { null }
}

/** A copy that callers may change without touching the tree. */
internal fun copy(value: Any?): Any? =
    if (value is Map<*, *>) value.entries.associateTo(LinkedHashMap()) { it.key to copy(it.value) } else value

private fun intKey(key: String): Int? = key.toIntOrNull()?.takeIf { it.toString() == key }

/** Firebase's key order: keys that are integers first, by number, then the others as strings. */
internal val keyOrder = Comparator<String> { a, b ->
    val x = intKey(a)
    val y = intKey(b)
    when {
        x != null && y != null -> x.compareTo(y)
        x != null -> -1
        y != null -> 1
        else -> a.compareTo(b)
    }
}

private fun rank(value: Any?): Int = when (value) {
    null -> 0
    is Boolean -> 1
    is Number -> 2
    is String -> 3
    else -> 4
}

/** Firebase's value order: missing, booleans, numbers, strings, then objects (equal to each other). */
internal val valueOrder = Comparator<Any?> { a, b ->
    val byRank = rank(a).compareTo(rank(b))
    when {
        byRank != 0 -> byRank
        a is Boolean -> a.compareTo(b as Boolean)
        a is Number -> a.toDouble().compareTo((b as Number).toDouble())
        a is String -> a.compareTo(b as String)
        else -> 0
    }
}

/**
 * The stored form of [value]: String, Boolean, Long (whole numbers), Double, or a key-ordered map
 * with no null or empty values. Lists become maps keyed "0", "1", ...; other objects become maps of
 * their public fields and getters (`getName`/`isName` give "name").
 */
internal fun toTree(value: Any?): Any? = when (value) {
    null, is String, is Boolean -> value
    is Double, is Float -> value.toDouble().let { if (it.toLong().toDouble() == it) it.toLong() else it }
    is Number -> value.toLong()
    is Enum<*> -> value.name
    is Map<*, *> -> TreeMap<String, Any>(keyOrder).apply {
        for ((key, child) in value) toTree(child)?.let { put(key.toString(), it) }
    }.ifEmpty { null }
    is List<*> -> toTree(value.withIndex().associate { it.index.toString() to it.value })
    else -> toTree(properties(value))
}

private fun properties(bean: Any): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    for (field in bean.javaClass.fields) {
        if (!Modifier.isStatic(field.modifiers) && !Modifier.isTransient(field.modifiers)) {
            map[field.name] = field.get(bean)
        }
    }
    for (method in bean.javaClass.methods) {
        if (method.parameterCount != 0 || Modifier.isStatic(method.modifiers) ||
            method.declaringClass == Any::class.java) continue
        val isBoolean = method.returnType.kotlin.javaObjectType == Boolean::class.javaObjectType
        val name = propertyName(method.name, "get") ?: (if (isBoolean) propertyName(method.name, "is") else null)
        if (name != null) map[name] = method.invoke(bean)
    }
    return map
}

private fun propertyName(methodName: String, prefix: String): String? =
    if (methodName.length > prefix.length && methodName.startsWith(prefix) && methodName[prefix.length].isUpperCase()) {
        methodName.substring(prefix.length).replaceFirstChar { it.lowercaseChar() }
    } else null

/**
 * [value] read as [type]: String, Boolean, Int, Long, Double, Float (numbers convert), a Map or
 * Object as it is, or else a new object of [type] (no-argument constructor) whose setters or public
 * fields named as the map's keys are filled.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> convert(value: Any?, type: Class<T>): T? = when {
    value == null -> null
    else -> when ((type as Class<Any>).kotlin.javaObjectType) {
        // A value of another type throws ClassCastException here, whereas Firebase's mapper throws
        // DatabaseException.
        String::class.java -> value as String
        Boolean::class.javaObjectType -> value as Boolean
        Int::class.javaObjectType -> (value as Number).toInt()
        Long::class.javaObjectType -> (value as Number).toLong()
        Double::class.javaObjectType -> (value as Number).toDouble()
        Float::class.javaObjectType -> (value as Number).toFloat()
        else -> if (type.isInstance(value)) copy(value) else fill(value as Map<*, *>, type)
    }
} as T?

private fun <T> fill(map: Map<*, *>, type: Class<T>): T {
    val bean = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for ((key, value) in map) {
        val name = key.toString()
        val setter = type.methods.firstOrNull {
            it.name == "set" + name.replaceFirstChar { c -> c.uppercaseChar() } && it.parameterCount == 1
        }
        if (setter != null) {
            setter.invoke(bean, convert(value, setter.parameterTypes[0]))
        } else {
            type.fields.firstOrNull { it.name == name }?.let { it.set(bean, convert(value, it.type)) }
        }
    }
    return bean
}
