package session

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import login.LoginStatus
import kotlin.coroutines.CoroutineContext

/**
 * Tells a screen when the user logs out: watches the stored "logged" flag and calls back each time
 * it turns false. Cancelling coroutineContext stops the watching.
 */
class ObserveLogout(private val loginStatus: LoginStatus) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /** The scope the watching runs in: cancelling it stops the watching. */
    val scope: CoroutineScope get() = this

    fun observeLogout(onLogout: () -> Unit) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == LoginStatus.KEY_LOGGED && !loginStatus.isLogged()) onLogout()
        }
        loginStatus.preferences.registerOnSharedPreferenceChangeListener(listener)
        coroutineContext[Job]?.invokeOnCompletion {
            loginStatus.preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
