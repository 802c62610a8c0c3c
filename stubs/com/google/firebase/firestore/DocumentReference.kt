// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    internal val firestore: FirebaseFirestore,
    val path: String
) {
    val id: String get() = path.substringAfterLast('/')

    /** The listening-history collection under this document. */
    fun a(): CollectionReference = collection(FirebaseFirestore.LISTENING_HISTORY)

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    /** The document as stored now; a missing document gives a snapshot whose document is null. */
    fun get(): Task<DocumentSnapshot> {
        val data = firestore.store.read(path)
        return Tasks.forResult(DocumentSnapshot(firestore, path, data?.let { Document(it) }))
    }

    /** Replaces the whole document, creating it when missing; data is a map or a plain object. */
    fun set(data: Any?): Task<Void> {
        requireNotNull(data) { "Provided data must not be null." }
        firestore.store.write(path, firestore.store.fieldsOf(data), merge = false)
        return Tasks.forResult(null)
    }

    /** As set(data); with SetOptions.merge() the document's other fields stay. */
    fun set(data: Any, options: SetOptions): Task<Void> {
        firestore.store.write(path, firestore.store.fieldsOf(data), options.merge)
        return Tasks.forResult(null)
    }

    /** Changes the given fields of an existing document; a missing document fails the task. */
    fun update(data: Map<String, Any?>): Task<Void> {
        if (firestore.store.read(path) == null) {
            return Tasks.forException(
                FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            )
        }
        firestore.store.write(path, data, merge = true)
        return Tasks.forResult(null)
    }
}
