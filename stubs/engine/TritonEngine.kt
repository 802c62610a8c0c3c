// Stand-in for the Triton Digital streaming SDK's player (not served). It hands the stream to
// ExoPlayer (served): the settings' "stream_url", or for a station mount ("station_mount") the
// SDK's live-stream address of that mount. With the setting "ser.server.url" set (see
// server.ServerRedirect), addresses go to that server on this machine. ExoPlayer is driven on the
// main looper whatever thread calls; its events become the SDK's state numbers (PlayerEngine).
// An HTTP 403 answer is the SDK's geo-blocking error, code 213.
package engine

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource

class TritonEngine(private val context: Context, settings: Bundle) : PlayerEngine() {

    /** The SDK's inner player: the settings it was made with and the last error code. */
    class PlayerCore(private val extras: Bundle) {
        internal var errorCode = 0
        fun getErrorCode(): Int = errorCode
        fun getMediaExtras(): Bundle = extras
    }

    val playerCore = PlayerCore(settings)
    private val handler = Handler(Looper.getMainLooper())
    private var exo: ExoPlayer? = null
    @Volatile private var position = 0L
    @Volatile private var duration = Int.MAX_VALUE

    override fun getPositionMillis(): Long = position

    private val ticker = object : Runnable {
        override fun run() {
            val player = exo ?: return
            position = player.currentPosition
            if (player.isPlaying) handler.postDelayed(this, 500)
        }
    }

    override fun getPositionSeconds(): Int = duration

    /** Whether this start (the first, or the one after a pause) was reported playing: the SDK reports it once, not again after a rebuffer or seek. */
    private var playingReported = false

    /** Starts (or resumes) playback; the SDK plays at once whatever the flag says. */
    fun setAutoPlay(autoPlay: Boolean) = onMain {
        val player = exo ?: create() ?: return@onMain
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
    }

    fun pause() = onMain { exo?.pause() }

    fun seekTo(millis: Long) = onMain { exo?.seekTo(millis) }

    fun setSpeed(speed: Float) = onMain { exo?.playbackParameters = PlaybackParameters(speed) }

    /** Drops the stream without telling the listeners. */
    fun clear() = onMain { exo?.stop(); exo?.clearMediaItems() }

    /** Stops and lets the player go before another engine replaces it: stopped, and no more states. */
    fun reset() = onMain {
        exo?.release()
        exo = null
        state(205)
        stateListener = null
        cueListener = null
    }

    /** Stops and lets the player go: stopped, then released. */
    fun release() = onMain {
        exo?.release()
        exo = null
        state(205)
        state(204)
    }

    private fun create(): ExoPlayer? {
        val url = streamUrl() ?: run { playerCore.errorCode = 404; state(202); return null }
        val player = ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build()
        player.addListener(Events(player))
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        exo = player
        state(201)
        return player
    }

    private fun streamUrl(): String? {
        val extras = playerCore.getMediaExtras()
        val url = extras.getString("stream_url")
            ?: extras.getString("station_mount")?.let { "https://playerservices.streamtheworld.com/api/livestream-redirect/$it.mp3" }
            ?: return null
        // A downloaded file plays from the device as it is handed (a path or file: address).
        if (Uri.parse(url).host == null) return url
        val server = System.getProperty("ser.server.url")?.let { Uri.parse(it) } ?: return url
        val from = Uri.parse(url)
        val base = "${server.scheme}://${server.authority}"
        return if (from.host == server.host && from.port == server.port) base + from.encodedPath + (from.encodedQuery?.let { "?$it" } ?: "")
        else base + "/" + from.host + from.encodedPath + (from.encodedQuery?.let { "?$it" } ?: "")
    }

    private fun state(value: Int) {
        stateListener?.onPlayerState(this, value)
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    private inner class Events(private val player: ExoPlayer) : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            position = player.currentPosition
            if (player.duration != C.TIME_UNSET && !player.isCurrentMediaItemLive) duration = (player.duration / 1000).toInt()
            if (isPlaying) { handler.post(ticker); if (!playingReported) { playingReported = true; state(203) } }
            else if (player.playbackState == Player.STATE_READY && !player.playWhenReady) { playingReported = false; state(206) }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            position = player.currentPosition
            if (playbackState == Player.STATE_ENDED) state(200)
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            position = newPosition.positionMs
        }

        override fun onEvents(eventPlayer: Player, events: Player.Events) {
            position = player.currentPosition
        }

        override fun onPlayerError(error: PlaybackException) {
            val http = error.cause as? HttpDataSource.InvalidResponseCodeException
            playerCore.errorCode = if (http?.responseCode == 403) 213 else error.errorCode
            state(202)
        }
    }
}
