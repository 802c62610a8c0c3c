// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A path in the database. child() goes deeper; setValue replaces the whole value there. */
class DatabaseReference internal constructor(database: FirebaseDatabase, path: String) :
    Query(database, InMemoryTree.normalize(path)) {

    val key: String?
        get() = if (path.isEmpty()) null else path.substringAfterLast('/')

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString else "$path/$pathString")

    fun setValue(value: Any?): Task<Void> {
        database.tree.write(path, value)
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    override fun toString(): String = "/$path"
}
