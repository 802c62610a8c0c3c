// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here: how set()
// writes a document.
package com.google.firebase.firestore

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        /** Keeps the document's other fields; only the given ones are written. */
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}
