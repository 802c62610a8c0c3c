// Stand-in for the video analytics SDK's player adapter (the SDK is not served). The stand-in
// only follows whether it is monitoring; it reports nothing anywhere.
package trackingadapter

import android.media.MediaPlayer

open class TrackingAdapter {
    var defaultMediaPlayerInstance: MediaPlayer? = null
    var defaultOnErrorListener: MediaPlayer.OnErrorListener? = null
    var defaultOnInfoListener: MediaPlayer.OnInfoListener? = null
    var autoPlay: Boolean = true

    var isMonitoring: Boolean = false
        private set

    open fun registerListeners() {
        isMonitoring = true
    }

    fun stopMonitoring() {
        isMonitoring = false
    }

    open fun dispose() {
        isMonitoring = false
    }
}
