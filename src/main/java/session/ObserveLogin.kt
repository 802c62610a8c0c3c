package session

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import login.LoginStatus
import kotlin.coroutines.CoroutineContext

/**
 * Tells a screen when the user logs in: calls back at once when a user is already logged in, then
 * each time the stored "logged" flag turns true. Cancelling coroutineContext stops the watching.
 * Counterpart of ObserveLogout.
 */
class ObserveLogin(private val loginStatus: LoginStatus) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /** The watching's job: cancelling it stops the watching. */
    val job get() = coroutineContext[Job]

    fun observeLogin(onLogin: () -> Unit) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == LoginStatus.KEY_LOGGED && loginStatus.isLogged()) onLogin()
        }
        loginStatus.preferences.registerOnSharedPreferenceChangeListener(listener)
        coroutineContext[Job]?.invokeOnCompletion {
            loginStatus.preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
        if (loginStatus.isLogged()) onLogin()
    }
}
