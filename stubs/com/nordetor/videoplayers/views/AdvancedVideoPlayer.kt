// Stand-in for the video player library's player view (the library is not served). It plays the
// video URL in a VideoView and reports play, pause, progress, completion and errors to its
// listener. No ad is served: the VAST tag is not loaded, and no ads loader is handed out.
package com.nordetor.videoplayers.views

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import playerevent.MediaSource
import playerevent.PlayerEvent
import playerlistener.PlayerEventListener

class AdvancedVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Which player plays the content: the web player, the video view, or a bare media player. */
    enum class Backend { WEB, VIDEO_VIEW, MEDIA_PLAYER }

    val videoView = VideoView(context)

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
    private val mainHandler = Handler(Looper.getMainLooper())

    private val progressTick = object : Runnable {
        override fun run() {
            if (videoView.isPlaying) {
                listener?.onPlayerEvent(PlayerEvent.Progress(videoView.currentPosition, videoView.duration))
            }
            mainHandler.postDelayed(this, 1000L)
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnPreparedListener { player ->
            listener?.onPlayersReady(player, null)
            videoView.start()
            listener?.onPlayerEvent(PlayerEvent.Play)
            mainHandler.post(progressTick)
        }
        videoView.setOnCompletionListener {
            mainHandler.removeCallbacks(progressTick)
            listener?.onPlayerEvent(PlayerEvent.Complete)
        }
        videoView.setOnErrorListener { _, what, extra ->
            mainHandler.removeCallbacks(progressTick)
            listener?.onPlayerEvent(PlayerEvent.Error(what, extra))
            true
        }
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
        videoView.setVideoURI(Uri.parse(videoUrl))
    }

    fun pause() {
        if (videoView.isPlaying) {
            videoView.pause()
            listener?.onPlayerEvent(PlayerEvent.Paused)
        }
    }

    fun resume() {
        if (!videoView.isPlaying) {
            videoView.start()
            listener?.onPlayerEvent(PlayerEvent.Resumed)
        }
    }

    fun toggleControls() {
        controlsVisible = !controlsVisible
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(progressTick)
        super.onDetachedFromWindow()
    }
}
