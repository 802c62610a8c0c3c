// Members of FirebaseSignInHelper as the first commit wrote them: they inline Firebase Auth's generic IdP web flow, which the build's FirebaseSignInHelper asks of the Firebase Auth stand-in (stubs/) through its public call instead; kept verbatim. Kept out of the build (pom: **/*.unbuilt.kt).

package auth.signin

import android.content.Intent
import android.content.IntentFilter
import app.callbacks2.SwitchFunction
import app.callbacks3.BoundCallback
import app.presentation.register.BaseFragment
import authflow.GrillDiffCallback
import authprovider.IdpProvider
import broadcast.BroadcastHub
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.k_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.internal.GenericIdpActivity
import failure.SignInFailureListener

    var receiver : BaseFragment? = null

    val lazyExtras = lazy(ExtrasFactory(0))

    fun startSignIn(context: FragmentActivity) {
        val auth = auth
        auth.d()
        val providerExtras = (lazyExtras.value as IdpProvider.Builder).extras
        val provider = IdpProvider(providerExtras)
        val taskSource = TaskCompletionSource<AuthResult>()
        val holder = auth.n.b
        // Only one sign-in flow may run at a time; a second one fails right away.
        val task = if (holder.registered) {
            Tasks.forException<AuthResult>(
                com.google.android.gms.internal.firebase_auth_api.e_2.a(Status(17057, null, null, null))
            )
        } else {
            // The callback is stored on the holder and registered before the flag is set, so a
            // later call sees the flow as taken.
            val callback = GrillDiffCallback(holder, context, taskSource, auth)
            holder.receiver = callback
            BroadcastHub.getInstance(context).register(callback, IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"))
            holder.registered = true
            val appContext = context.applicationContext
            k_2.i(appContext)
            // commit() writes synchronously, so the app name is on disk before the sign-in
            // activity takes over.
            val sharedPreferencesEdit = appContext.getSharedPreferences(
                "com.google.firebase.auth.internal.ProcessDeathHelper", 0
            ).edit()
            val app = auth.a
            app.ensureValid()
            sharedPreferencesEdit.putString("firebaseAppName", app.name)
            sharedPreferencesEdit.commit()
            val intent = Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN")
            intent.setClass(context, GenericIdpActivity::class.java)
            // Restricting the intent to this package keeps it from resolving to another app's
            // activity.
            intent.setPackage(context.packageName)
            intent.putExtras(provider.extras)
            context.startActivity(intent)
            taskSource.task
        }
        val tables = SwitchFunction(this, 11)
        // Both branches get the same listeners, so an immediate failure still reaches the failure
        // listener.
        task.addOnSuccessListener(BoundCallback(tables, 2)).addOnFailureListener(SignInFailureListener(this))
    }
