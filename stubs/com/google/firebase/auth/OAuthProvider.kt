// Stand-in for Firebase Authentication's identity-provider description (not served): the
// provider id ("facebook.com") and the scopes asked for.
package com.google.firebase.auth

class OAuthProvider private constructor(val providerId: String, val scopes: List<String>) {
    class Builder internal constructor(private val providerId: String) {
        private var scopes: List<String> = emptyList()

        fun setScopes(scopes: List<String>): Builder = apply { this.scopes = scopes }

        fun build(): OAuthProvider = OAuthProvider(providerId, scopes)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
