// Stand-in for Firebase Authentication's sign-in result (not served): the signed-in user and the
// provider's credential.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
    val credential: OAuthCredential?
}
