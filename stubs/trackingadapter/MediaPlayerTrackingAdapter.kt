// Stand-in for the video analytics SDK's MediaPlayer adapter (the SDK is not served).
package trackingadapter

import android.media.MediaPlayer

class MediaPlayerTrackingAdapter(val player: MediaPlayer) : TrackingAdapter()
