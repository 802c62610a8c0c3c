// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here: documents
// live in memory for the life of the process.
package com.google.firebase.firestore

/**
 * The process-wide document store. Paths are "collection/document/collection/document...".
 */
class FirebaseFirestore private constructor() {
    internal val store = DocumentStore()

    /** The collection holding one preferences document per user. */
    fun a(): CollectionReference = CollectionReference(this, USER_PREFERENCES)

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        internal const val USER_PREFERENCES = "userPreferences"
        internal const val LISTENING_HISTORY = "listeningHistory"

        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
