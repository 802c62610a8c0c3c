package com.nordetor.ser

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * What the phone's media session service does and Robolectric leaves out: the metadata a media
 * session sets reaches the controllers of the process (read and told to their callbacks).
 */
@Implements(MediaSession::class)
class HostMediaSession : ShadowMediaSession() {
    @Implementation
    fun setMetadata(metadata: MediaMetadata?) {
        HostMediaController.latest = metadata
        HostMediaController.controllers.forEach {
            it.setMetadata(metadata)
            it.executeOnMetadataChanged(metadata)
        }
    }
}

@Implements(MediaController::class)
class HostMediaController : ShadowMediaController() {
    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        setMetadata(latest)
        controllers.add(this)
    }

    companion object {
        var latest: MediaMetadata? = null

        val controllers: MutableList<HostMediaController> = ArrayList()
    }
}
