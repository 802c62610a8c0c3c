// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun isEmpty(): Boolean = documents.isEmpty()
    fun size(): Int = documents.size
}
