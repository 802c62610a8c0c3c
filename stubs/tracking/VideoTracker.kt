// Stand-in for the video analytics SDK's tracker (the SDK is not served): it holds the options and
// the adapters it was given and sends nothing.
package tracking

import android.content.Context
import trackingadapter.TrackingAdapter

class VideoTracker(val options: TrackingOptions, val context: Context) {

    private var player: TrackingAdapter? = null
    private var ads: TrackingAdapter? = null

    val playerAdapter: TrackingAdapter?
        get() = player

    val adsAdapter: TrackingAdapter?
        get() = ads

    fun setPlayerAdapter(adapter: TrackingAdapter) {
        player = adapter
    }

    fun setAdsAdapter(adapter: TrackingAdapter) {
        ads = adapter
    }

    /** Ends the view: the adapters stop monitoring. */
    fun stop() {
        playerAdapter?.stopMonitoring()
        adsAdapter?.stopMonitoring()
    }
}
