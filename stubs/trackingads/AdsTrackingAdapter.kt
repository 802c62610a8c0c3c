// Stand-in for the video analytics SDK's IMA ads adapter (the SDK is not served).
package trackingads

import com.google.ads.interactivemedia.v3.api.AdsLoader
import trackingadapter.TrackingAdapter

class AdsTrackingAdapter(val adsLoader: AdsLoader?) : TrackingAdapter()
