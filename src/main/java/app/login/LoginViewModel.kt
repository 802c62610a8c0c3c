package app.login

import login.LoginStatus

/**
 * Live-signal state shared by the splash and the home: the station whose live data was loaded
 * last. The splash sets "NO_STATION" at start, so the home loads the live data again.
 * [sessionRepository] tells the home whether a user is signed in.
 */
class LoginViewModel(val sessionRepository: LoginStatus) {
    @Volatile
    var lastStationId: String = ""
}
