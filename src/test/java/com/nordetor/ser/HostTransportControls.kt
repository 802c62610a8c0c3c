package com.nordetor.ser

import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * What the phone's media session service does and Robolectric leaves out: a controller's transport
 * commands reach the media session they control (the app's media service's, see
 * HostStart.providers), on the session's own callback handler.
 */
@Implements(MediaController.TransportControls::class)
class HostTransportControls {
    private fun post(command: String, value: Any?, extras: Bundle? = null) {
        val target = session ?: return
        val what = Class.forName("android.media.session.MediaSession\$CallbackMessageHandler")
            .getDeclaredField(command).apply { isAccessible = true }.getInt(null)
        MediaSession::class.java.getDeclaredMethod("postToCallback", MediaSessionManager.RemoteUserInfo::class.java,
            Int::class.java, Any::class.java, Bundle::class.java).apply { isAccessible = true }
            .invoke(target, MediaSessionManager.RemoteUserInfo("com.nordetor.ser", Process.myPid(), Process.myUid()), what, value, extras)
    }

    @Implementation
    fun play() = post("MSG_PLAY", null)

    @Implementation
    fun playFromMediaId(mediaId: String?, extras: Bundle?) = post("MSG_PLAY_MEDIA_ID", mediaId, extras)

    @Implementation
    fun pause() = post("MSG_PAUSE", null)

    @Implementation
    fun stop() = post("MSG_STOP", null)

    @Implementation
    fun seekTo(pos: Long) = post("MSG_SEEK_TO", pos)

    @Implementation
    fun skipToNext() = post("MSG_NEXT", null)

    @Implementation
    fun skipToPrevious() = post("MSG_PREVIOUS", null)

    @Implementation
    fun setPlaybackSpeed(speed: Float) = post("MSG_SET_PLAYBACK_SPEED", speed)

    companion object {
        @JvmStatic
        var session: MediaSession? = null

        /** After each test the media service bound by HostStart ends, as when the app ends. */
        @Resetter
        @JvmStatic
        fun reset() {
            HostStart.unbind()
            session = null
        }
    }
}
