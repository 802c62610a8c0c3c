// Stand-in for the YouTube player SDK's player view (not served). It plays the video in a web view
// through YouTube's embed page and reports play, pause, progress and end to its listener. No ad
// is served: the VAST tag is not loaded and no ad event is reported.
package views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import listener.PlayerEventListener
import models.PlayerEvent
import models.PlayerType

class YoutubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: PlayerEventListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val webView = WebView(context)

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setEventListener(listener: PlayerEventListener) {
        this.listener = listener
    }

    /**
     * Loads the video [videoId] and starts it. [vastUrl] would name the pre-roll ad; none is played.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun load(vastUrl: String, videoId: String, playerType: PlayerType) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(Bridge(), "PlayerBridge")
        webView.loadDataWithBaseURL("https://www.youtube.com", page(videoId), "text/html", "utf-8", null)
    }

    private fun page(videoId: String): String = """
        <html><body style="margin:0">
        <div id="player"></div>
        <script src="https://www.youtube.com/iframe_api"></script>
        <script>
        var player;
        function onYouTubeIframeAPIReady() {
          player = new YT.Player('player', { width: '100%', height: '100%', videoId: '$videoId',
            playerVars: { autoplay: 1, playsinline: 1 },
            events: { onStateChange: function(e) {
              PlayerBridge.onState(e.data, player.getCurrentTime(), player.getDuration()); } } });
        }
        </script></body></html>
    """.trimIndent()

    private inner class Bridge {
        /** YouTube states: 0 ended, 1 playing, 2 paused. */
        @JavascriptInterface
        fun onState(state: Int, currentTime: Double, duration: Double) {
            val event = when (state) {
                0 -> PlayerEvent.Ended
                1 -> PlayerEvent.Progress(currentTime, duration)
                2 -> PlayerEvent.Paused
                else -> return
            }
            mainHandler.post { listener?.onPlayerEvent(event) }
        }
    }
}
