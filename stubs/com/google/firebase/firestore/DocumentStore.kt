// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here: the documents
// behind FirebaseFirestore, keyed by path. Written objects are kept as field maps, the way the real
// store turns them into fields.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Modifier
import java.util.Date

internal class DocumentStore {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()

    @Synchronized
    fun read(path: String): Map<String, Any?>? = documents[path]

    @Synchronized
    fun write(path: String, data: Map<String, Any?>, merge: Boolean) {
        val fields = LinkedHashMap<String, Any?>()
        if (merge) documents[path]?.let { fields.putAll(it) }
        data.forEach { (key, value) -> fields[key] = toField(value) }
        documents[path] = fields
    }

    /** Documents whose parent is the given collection. */
    @Synchronized
    fun documentsIn(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        documents.filter { (path, _) ->
            path.startsWith("$collectionPath/") && !path.substring(collectionPath.length + 1).contains('/')
        }.map { it.key to it.value }

    /** The fields a written value stands for: a map's entries or an object's properties. */
    @Suppress("UNCHECKED_CAST")
    fun fieldsOf(data: Any): Map<String, Any?> = toField(data) as Map<String, Any?>

    private fun toField(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Date -> Timestamp(value)
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { map ->
            value.forEach { (k, v) -> map[k.toString()] = toField(v) }
        }
        is Iterable<*> -> value.map { toField(it) }
        else -> objectToMap(value)
    }

    /** Plain objects are stored as one field per property. */
    private fun objectToMap(value: Any): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        var type: Class<*>? = value.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                map.putIfAbsent(field.name, toField(field.get(value)))
            }
            type = type.superclass
        }
        return map
    }
}
