// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
package com.google.firebase.database

/** Hears the value at a path: once for a single read, or on every change until removed. */
interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
