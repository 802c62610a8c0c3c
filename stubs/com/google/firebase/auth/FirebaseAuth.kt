// Stand-in for Firebase Authentication (not served): one process-wide instance, with no signed-in
// user until an anonymous sign-in, which gives this device a user of its own. Sign-in with an
// identity provider needs Google's servers, so it fails at once; the app's callers then take their
// failure path.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: object : FirebaseUser {
            override val uid = UUID.randomUUID().toString()
            override val email: String? = null
        }
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user = user
            override val credential: OAuthCredential? = null
        })
    }

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_UNAVAILABLE", "Sign-in with ${provider.providerId} is not available"))

    fun signOut() {}

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
