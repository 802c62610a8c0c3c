// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { OK, NOT_FOUND, UNKNOWN }
}
