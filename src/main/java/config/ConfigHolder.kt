package config

import login.LoginStatus

/**
 * The screens' handle on the login state: marks the user logged in or out and records how they
 * logged in ("loginType": "basico", "google", "facebook", "apple").
 */
class ConfigHolder(val loginStatus: LoginStatus) {

    fun setLogged(logged: Boolean) = loginStatus.setLogged(logged)

    /** The login state itself (isActive: a user is logged in). */
    val state: LoginStatus get() = loginStatus

    /** The login status under the names the station screens and the programme's follow read it by. */
    val session: LoginStatus get() = loginStatus
    val repository: LoginStatus get() = loginStatus
    val userSession: LoginStatus get() = loginStatus

    /** Same as setLogged: logged(true) marks the session logged in. */
    operator fun invoke(logged: Boolean) = setLogged(logged)

    fun setLoginType(type: String) {
        loginStatus.preferences.edit().putString("loginType", type).apply()
    }
}
