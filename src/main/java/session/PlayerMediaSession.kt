package session

/**
 * The player's media session state shared by the player manager: whether the item that failed last
 * was geo-blocked (set on the engine's error 213, cleared when the engine is released).
 */
object PlayerMediaSession {
    @Volatile
    var geoBlocked = false
}
