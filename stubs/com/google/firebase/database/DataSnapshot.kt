// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
package com.google.firebase.database

import com.google.gson.Gson

/**
 * The value at one path at the time of a read. Values are kept as plain trees (maps, lists,
 * strings, numbers, booleans); typed reads map them onto classes through Gson.
 */
class DataSnapshot internal constructor(
    private val reference: DatabaseReference,
    private val value: Any?
) {
    val key: String? get() = reference.key
    val ref: DatabaseReference get() = reference

    fun exists(): Boolean = value != null

    fun getValue(): Any? = value

    fun <T> getValue(valueType: Class<T>): T? {
        if (value == null) return null
        return gson.fromJson(gson.toJsonTree(value), valueType)
    }

    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? {
        if (value == null) return null
        return gson.fromJson<T>(gson.toJsonTree(value), typeIndicator.type)
    }

    fun child(path: String): DataSnapshot {
        val childRef = reference.child(path)
        return DataSnapshot(childRef, InMemoryTree.read(value, path))
    }

    val children: Iterable<DataSnapshot>
        get() = when (value) {
            is Map<*, *> -> value.keys.map { child(it.toString()) }
            is List<*> -> value.indices.map { child(it.toString()) }
            else -> emptyList()
        }

    internal companion object {
        val gson = Gson()
    }
}
