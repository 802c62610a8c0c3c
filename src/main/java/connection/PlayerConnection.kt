package connection

import android.support.v4.media.session.MediaControllerCompat

/**
 * A live connection to the playback service: the controller of its media session.
 */
class PlayerConnection(private val controller: MediaControllerCompat) {

    fun mediaController(): MediaControllerCompat? = controller
}
