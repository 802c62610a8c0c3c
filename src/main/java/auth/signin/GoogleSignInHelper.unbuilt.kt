// Members of GoogleSignInHelper as the first commit wrote them: they inline the Google Sign-In SDK's internals, which the build's GoogleSignInHelper calls through the served play-services-auth public API instead; kept verbatim. Kept out of the build (pom: **/*.unbuilt.kt).

package auth.signin

import android.content.Context
import authapi.AuthApis
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.k_2
import com.google.android.gms.tasks.Tasks
import googlesignin.SignInClient
import googlesignin.SignInModeMap
import googlesignin.SignInOutcome
import kotlin.jvm.internal.r_2
import signinintent.SignInIntents
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

    /**
     * The client made by the last signIn call. It is null when that call had no activity, and then
     * no sign-in intent is built.
     */
    var signInClient: SignInClient? = null

    /**
     * Builds sign-in options from the defaults plus the web client id, then keeps callback and
     * creates a client. It starts the sign-in screen with request code 101. The result reaches
     * callback only through onActivityResult with that same code.
     */
    fun signIn(activity : FragmentActivity?, callback: (SignInResult) -> Unit) {

        // Starts from the default options and requests an ID token for the web client id.
        val mGso = GoogleSignInOptions.k
        val googleSignInOptions: GoogleSignInOptions = mGso
        HashSet<Scope>()
        HashMap<Int, Any>()
        k_2.i(googleSignInOptions)
        // A copy, so adding and removing scopes below does not change the default options' own
        // set.
        val scopes: MutableSet<Scope> = HashSet(googleSignInOptions.b)
        val accountName = googleSignInOptions.g
        val account = googleSignInOptions.c

        val extensions = GoogleSignInOptions.b0(googleSignInOptions.i)
        val serverClientId = googleSignInOptions.h
        k_2.e("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
        k_2.a(
            "two different server client ids provided",
            accountName == null || accountName == "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        )
        scopes.add(GoogleSignInOptions.l)
        if (scopes.contains(GoogleSignInOptions.o)) {
            val hiddenScopes = GoogleSignInOptions.n
            if (scopes.contains(hiddenScopes)) {
                scopes.remove(hiddenScopes)
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.m)
        }
        val options = GoogleSignInOptions(3, ArrayList(scopes), account, true, googleSignInOptions.e, googleSignInOptions.f, "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", serverClientId, extensions, googleSignInOptions.j)

        // Stored before the screen starts, so onActivityResult can find it when the result comes
        // back.
        listenerManager = callback
        signInClient = if (activity != null) {
            SignInClient(activity, AuthApis.GOOGLE_SIGN_IN, options, r_2())
        } else {
            null
        }

        // Null whenever signInClient is null.
        val signInIntent =
            signInClient?.let { signIn(activity, it) }

        activity?.startActivityForResult(signInIntent, 101)
    }

    /**
     * Returns null without a client. Otherwise it returns an intent built by SignInIntents from
     * the client's options, with an action that depends on the client's sign-in mode.
     */
    private fun signIn(
        activity: FragmentActivity?,
        client: SignInClient?,
    ): Intent? {

        if (client == null) return null

        var intent: Intent? = null
        val ctx: Context = client.applicationContext
        // Picks the sign-in intent variant for the client's mode.
        when (SignInModeMap.modes[client.signInMode() - 1]) {
            // The mode table is read at signInMode() minus one, so mode 1 reads its first entry. A
            // table value of 1 gives the intent the APPAUTH_SIGN_IN action.
            1 -> {
                val apiOptions = client.apiOptions
                SignInIntents.logger.debug("getFallbackSignInIntent()", *arrayOfNulls<Any>(0))
                intent = SignInIntents.create(ctx, apiOptions)
                intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
            }
            // A table value of 2 keeps the intent's action as SignInIntents created it.
            2 -> {
                intent = SignInIntents.create(ctx, client.apiOptions)
            }
            else -> {
                // Any other table value gives the intent the NO_IMPL action.
                val apiOptions = client.apiOptions
                SignInIntents.logger.debug("getNoImplementationSignInIntent()", *arrayOfNulls<Any>(0))
                intent = SignInIntents.create(ctx, apiOptions)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            }
        }

        return intent
    }

    /**
     * Only request code 101, the code signIn starts with, is handled here. Other codes go only to
     * the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {

            // A missing result intent, or one without an account, gives an outcome with no
            // account. It takes the intent's status when there is one and falls back otherwise.
            val outcome = if (data == null) {
                SignInOutcome(null, Status.g)
            } else {
                val intentStatus: Status? = data.getParcelableExtra("googleSignInStatus")
                val intentAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
                if (intentAccount == null) {
                    SignInOutcome(null, intentStatus ?: Status.g)
                } else {
                    // An account in the intent is paired with a fixed status, whatever status
                    // extra the intent also carries.
                    SignInOutcome(intentAccount, Status.e)
                }
            }
            val status = outcome.status
            // The account is used only when the status call returns true and an account is
            // present. In every other case the task below is built as failed from that status.
            val signInResultFromIntent: GoogleSignInAccount? =
                if (status.a0() && outcome.account != null) {
                    outcome.account
                } else {
                    null
                }

            val task: Task<GoogleSignInAccount?> = if (signInResultFromIntent != null) {
                Tasks.forResult(signInResultFromIntent)
            } else {
                Tasks.forException(r_2.e(status))
            }

            // getResult rethrows a failed task's exception as the given exception type, so a
            // failed sign-in lands in the catch and reports an error. A success hands three of the
            // account's fields to the stored callback.
            try {

                task.getResult(com.google.android.gms.common.api.b_2::class.java)?.apply {
                    listenerManager(SignInResult.Success(this.d, this.c, this.b))
                }

            } catch (e: com.google.android.gms.common.api.b_2) {
                e.message
                listenerManager(SignInResult.Error())
            }
        }
    }
