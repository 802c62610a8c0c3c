package app.login

/**
 * Live-signal state shared by the splash and the home: the station whose live data was loaded
 * last. The splash sets "NO_STATION" at start, so the home loads the live data again.
 */
class LoginViewModel {
    @Volatile
    var lastStationId: String = ""
}
