// Stand-in for the video player library's player view (the library is not served). It plays the
// video URL on ExoPlayer (served), shown on its video view, and reports play, pause, progress,
// completion and errors to its listener; once the content is ready the listener gets it as the
// library's MediaPlayer. No ad is served: the VAST tag is not loaded, and no ads loader is handed out.
package com.nordetor.videoplayers.views

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceView
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import playerevent.MediaSource
import playerevent.PlayerEvent
import playerlistener.PlayerEventListener

class AdvancedVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Which player plays the content: the web player, the video view, or a bare media player. */
    enum class Backend { WEB, VIDEO_VIEW, MEDIA_PLAYER }

    private val exo = ExoPlayer.Builder(context).build()

    /** The view the content is shown on; seeking it seeks the content. */
    inner class VideoView : SurfaceView(context) {
        fun seekTo(msec: Int) = exo.seekTo(msec.toLong())
    }

    /** The content as the library hands it to its listener: a MediaPlayer over the same player. */
    inner class ContentPlayer : MediaPlayer() {
        override fun seekTo(msec: Int) = exo.seekTo(msec.toLong())
        override fun start() = exo.play()
        override fun pause() = exo.pause()
        override fun isPlaying() = exo.isPlaying
        override fun getCurrentPosition() = exo.currentPosition.toInt()
        override fun getDuration() = if (exo.duration == C.TIME_UNSET) -1 else exo.duration.toInt()
    }

    val videoView = VideoView()

    /** The player in use; the video view for every source this stand-in plays. */
    var backend: Backend = Backend.VIDEO_VIEW
        private set

    /** The web player, while a web source plays (never, in this stand-in). */
    var webView: WebView? = null
        private set

    /** The bare media player, while one plays (never, in this stand-in). */
    var mediaPlayer: MediaPlayer? = null
        private set

    /** True while an ad plays instead of the content (never: no ad is served). */
    var isAdPlaying: Boolean = false
        private set

    /** Whether the view's own controls are shown. */
    var controlsVisible: Boolean = false
        private set

    private var listener: PlayerEventListener? = null
    private var started = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private val progressTick = object : Runnable {
        override fun run() {
            if (exo.isPlaying) {
                listener?.onPlayerEvent(PlayerEvent.Progress(exo.currentPosition.toInt(), exo.duration.toInt()))
            }
            mainHandler.postDelayed(this, 1000L)
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        exo.setVideoSurfaceView(videoView)
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY && !started) {
                    started = true
                    listener?.onPlayersReady(ContentPlayer(), null)
                    listener?.onPlayerEvent(PlayerEvent.Play)
                    mainHandler.post(progressTick)
                } else if (state == Player.STATE_ENDED) {
                    mainHandler.removeCallbacks(progressTick)
                    listener?.onPlayerEvent(PlayerEvent.Complete)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                mainHandler.removeCallbacks(progressTick)
                listener?.onPlayerEvent(PlayerEvent.Error(error.errorCode, 0))
            }
        })
    }

    fun setEventListener(listener: PlayerEventListener) {
        this.listener = listener
    }

    /**
     * Loads [videoUrl] and starts it once prepared. [adUrl] would name the pre-roll ad, [source]
     * the kind of source and [cover] the image shown before it starts; [extra] is not used.
     */
    fun load(videoUrl: String, adUrl: String, extra: Any?, source: MediaSource, cover: String) {
        mainHandler.removeCallbacks(progressTick)
        backend = Backend.VIDEO_VIEW
        started = false
        exo.setMediaItem(MediaItem.fromUri(videoUrl))
        exo.prepare()
        exo.play()
    }

    /** load, backend, webView, isAdPlaying and mediaPlayer under the library's obfuscated names the screen calls. */
    fun c(videoUrl: String, adUrl: String, extra: Any?, source: MediaSource, cover: String) = load(videoUrl, adUrl, extra, source, cover)
    val q get() = backend
    val n get() = webView
    val r get() = isAdPlaying
    val p get() = mediaPlayer

    fun pause() {
        if (exo.isPlaying) {
            exo.pause()
            listener?.onPlayerEvent(PlayerEvent.Paused)
        }
    }

    fun resume() {
        if (!exo.isPlaying) {
            exo.play()
            listener?.onPlayerEvent(PlayerEvent.Resumed)
        }
    }

    fun toggleControls() {
        controlsVisible = !controlsVisible
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(progressTick)
        exo.release()
        super.onDetachedFromWindow()
    }
}
