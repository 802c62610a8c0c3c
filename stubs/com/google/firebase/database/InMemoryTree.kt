// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here:
// the tree of values behind FirebaseDatabase, with the listeners registered on its paths.
package com.google.firebase.database

import com.google.gson.Gson

internal class InMemoryTree {
    private var root: Any? = null
    private val listeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /** The value at path; a map keyed "0".."n-1" reads back as a list, as the real database does. */
    @Synchronized
    fun read(path: String): Any? = asArrays(read(root, path))

    fun write(path: String, value: Any?) {
        val plain = if (value == null) null else toPlain(value)
        val toNotify: List<Pair<DatabaseReference, ValueEventListener>>
        synchronized(this) {
            root = put(root, segments(path), plain)
            // Listeners on this path, above it or below it all see a new value.
            toNotify = listeners.filter { (ref, _) ->
                ref.path == path || path.startsWith(ref.path + "/") || ref.path.startsWith("$path/") || ref.path.isEmpty() || path.isEmpty()
            }
        }
        toNotify.forEach { (ref, listener) -> listener.onDataChange(DataSnapshot(ref, read(ref.path))) }
    }

    fun addListener(ref: DatabaseReference, listener: ValueEventListener) {
        synchronized(this) { listeners.add(ref to listener) }
        listener.onDataChange(DataSnapshot(ref, read(ref.path)))
    }

    @Synchronized
    fun removeListener(path: String, listener: ValueEventListener) {
        listeners.removeAll { it.first.path == path && it.second === listener }
    }

    private fun put(node: Any?, keys: List<String>, value: Any?): Any? {
        if (keys.isEmpty()) return value
        val map = LinkedHashMap<String, Any?>()
        when (node) {
            is Map<*, *> -> node.forEach { (k, v) -> map[k.toString()] = v }
            is List<*> -> node.forEachIndexed { i, v -> map[i.toString()] = v }
        }
        val child = put(map[keys[0]], keys.drop(1), value)
        if (child == null) map.remove(keys[0]) else map[keys[0]] = child
        return if (map.isEmpty()) null else map
    }

    companion object {
        private val gson = Gson()

        fun normalize(path: String): String = segments(path).joinToString("/")

        fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

        fun read(node: Any?, path: String): Any? {
            var current = node
            for (key in segments(path)) {
                current = when (current) {
                    is Map<*, *> -> current[key]
                    is List<*> -> key.toIntOrNull()?.let { current.getOrNull(it) }
                    else -> null
                }
            }
            return current
        }

        private fun asArrays(node: Any?): Any? = when (node) {
            is Map<*, *> -> {
                val keys = node.keys.map { it.toString() }
                if (keys.isNotEmpty() && keys.sortedBy { it.toIntOrNull() ?: -1 } == keys.indices.map { it.toString() }) {
                    keys.indices.map { asArrays(node[it.toString()]) }
                } else {
                    node.entries.associate { (k, v) -> k.toString() to asArrays(v) }
                }
            }
            is List<*> -> node.map { asArrays(it) }
            else -> node
        }

        /** Objects are stored the way the real database keeps them: as maps, lists and scalars. */
        private fun toPlain(value: Any): Any? = when (value) {
            is String, is Boolean, is Number -> value
            else -> gson.fromJson(gson.toJsonTree(value), Any::class.java)
        }
    }
}
