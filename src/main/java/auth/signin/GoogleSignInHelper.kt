package auth.signin

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import base.HostActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import signinconfig.SignInConfig

/**
 * Holds the pending callback between launching the Google sign-in intent and receiving its result.
 */
class GoogleSignInHelper : HostActivity() {

    lateinit var listenerManager: (SignInResult) -> Unit
    val lock = SignInConfig(10)
    var signInClient: GoogleSignInClient? = null

    /**
     * With a null activity no client or intent is built and nothing is launched, but the callback
     * is still replaced.
     */
    fun signIn(activity : FragmentActivity?, callback: (SignInResult) -> Unit) {

        // Starts from the default options and requests an ID token for the web client id, and
        // the email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        // Must be set before launch; onActivityResult for code 101 reads it, and without a prior
        // signIn the lateinit access throws.
        listenerManager = callback
        signInClient = if (activity != null) {
            GoogleSignIn.getClient(activity, options)
        } else {
            null
        }

        val signInIntent =
            signInClient?.let { signIn(activity, it) }

        // Request code 101 must match the check in onActivityResult or the result is ignored.
        activity?.startActivityForResult(signInIntent!!, 101)
    }

    private fun signIn(
        activity: FragmentActivity?,
        client: GoogleSignInClient?,
    ): Intent? {

        if (client == null) return null

        // The client picks the sign-in intent variant for its mode.
        return client.signInIntent
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes are left to the superclass only.
        if (requestCode == 101) {

            // Missing data, or data without an account, gives a failed task carrying the intent's
            // status.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {

                // getResult rethrows a failure as ApiException when it is of that type; other
                // exception types escape this catch.
                task.getResult(ApiException::class.java)?.apply {
                    listenerManager(SignInResult.Success(this.email, this.idToken, this.id, GOOGLE_SOCIAL_ID))
                }

            } catch (e: ApiException) {
                e.message
                // The error result carries no status or message from the failure.
                listenerManager(SignInResult.Failure())
            }
        }
    }

    companion object {

        // The id the login service and analytics give to Google as a social provider.
        const val GOOGLE_SOCIAL_ID = "cd8db4b3-6cde-6842-27f5-4fa8e7120dd5"

        @Volatile
        private var instance : GoogleSignInHelper? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                GoogleSignInHelper().also { instance = it }
            }
    }
}
