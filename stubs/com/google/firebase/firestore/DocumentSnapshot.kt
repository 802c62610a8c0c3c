// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

/** A document as read; document is null when nothing is stored at the path. */
class DocumentSnapshot internal constructor(
    val firestore: FirebaseFirestore,
    private val path: String,
    val document: Document?
) {
    val id: String get() = path.substringAfterLast('/')

    fun exists(): Boolean = document != null

    /**
     * Here and in getLong and getTimestamp, a field of another type gives null in this stub,
     * unlike Firestore, which throws a RuntimeException.
     */
    fun getString(field: String): String? = document?.getField(field) as? String

    fun getLong(field: String): Long? = (document?.getField(field) as? Number)?.toLong()

    fun getTimestamp(field: String): Timestamp? = document?.getField(field) as? Timestamp

    fun <T> getValue(valueType: Class<T>, field: String): T? {
        val value = document?.getField(field) ?: return null
        val boxed = javaObjectType(valueType)
        return if (boxed.isInstance(value)) boxed.cast(value) else null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> javaObjectType(type: Class<T>): Class<T> = when (type) {
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        else -> type
    } as Class<T>
}
