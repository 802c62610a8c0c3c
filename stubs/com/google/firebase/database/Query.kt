// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
package com.google.firebase.database

/**
 * Reads at one path. Listeners are called on the caller's thread: first with the current value,
 * then (for value listeners) on every later write under the path.
 */
open class Query internal constructor(
    internal val database: FirebaseDatabase,
    internal val path: String
) {
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.tree.addListener(this as? DatabaseReference ?: DatabaseReference(database, path), listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val ref = this as? DatabaseReference ?: DatabaseReference(database, path)
        listener.onDataChange(DataSnapshot(ref, database.tree.read(path)))
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.tree.removeListener(path, listener)
    }
}
