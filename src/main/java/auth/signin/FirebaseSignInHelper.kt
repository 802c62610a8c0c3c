package auth.signin

import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

/**
 * Starts a generic IdP sign-in (Facebook) through Firebase's web flow, then hands the outcome to
 * the listener as a SignInResult.
 */
class FirebaseSignInHelper {

    interface SignInListener {
        fun onResult(result: SignInResult)
    }

    var listener: SignInListener? = null
    val auth = FirebaseAuth.getInstance()

    fun startSignIn(context: FragmentActivity) {
        val provider = OAuthProvider.newBuilder(PROVIDER_ID).setScopes(listOf("email")).build()
        // Firebase allows one sign-in flow at a time; a second one fails right away.
        auth.startActivityForSignInWithProvider(context, provider)
            .addOnSuccessListener { result ->
                listener?.onResult(
                    SignInResult.Success(
                        result.user?.email,
                        result.credential?.accessToken,
                        result.user?.uid,
                        FACEBOOK_SOCIAL_ID
                    )
                )
            }
            .addOnFailureListener { listener?.onResult(SignInResult.Failure()) }
    }

    companion object {
        const val PROVIDER_ID = "facebook.com"

        // The id the login service and analytics give to Facebook as a social provider.
        const val FACEBOOK_SOCIAL_ID = "55a2996a-fc4d-6094-55b7-4d2dd6961477"
    }
}
