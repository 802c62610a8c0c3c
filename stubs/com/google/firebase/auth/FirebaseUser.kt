// Stand-in for Firebase Authentication's user (not served).
package com.google.firebase.auth

interface FirebaseUser {
    val uid: String
    val email: String?
}
