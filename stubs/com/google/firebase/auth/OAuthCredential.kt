// Stand-in for Firebase Authentication's provider credential (not served).
package com.google.firebase.auth

interface OAuthCredential {
    val accessToken: String?
}
