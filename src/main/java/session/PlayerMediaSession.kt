package session

import android.support.v4.media.session.MediaSessionCompat

/**
 * The player service's media session as the notification reads it, and the media session state
 * shared by the player manager: whether the item that failed last was geo-blocked (set on the
 * engine's error 213, cleared when the engine is released).
 */
class PlayerMediaSession(val mediaSessionCompat: MediaSessionCompat) {
    companion object {
        @Volatile
        var geoBlocked = false
    }
}
