// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class CollectionReference internal constructor(
    internal val firestore: FirebaseFirestore,
    val path: String
) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")

    /** Every document stored directly in this collection. */
    fun get(): Task<QuerySnapshot> {
        val documents = firestore.store.documentsIn(path).map { (docPath, data) ->
            DocumentSnapshot(firestore, docPath, Document(data))
        }
        return Tasks.forResult(QuerySnapshot(documents))
    }
}
