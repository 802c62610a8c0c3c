// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here: the stored fields
// of one document.
package com.google.firebase.firestore

class Document internal constructor(private val fields: Map<String, Any?>) {
    /** The raw value at a dotted field path, or null when any part is missing. */
    fun getField(path: String): Any? {
        var current: Any? = fields
        for (part in path.split('.')) {
            current = (current as? Map<*, *>)?.get(part) ?: return null
        }
        return current
    }
}
