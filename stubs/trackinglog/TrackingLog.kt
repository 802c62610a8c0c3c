// Stand-in for the video analytics SDK's log settings (the SDK is not served).
package trackinglog

object TrackingLog {
    /** android.util.Log priority from which the tracker logs. */
    @JvmStatic
    var logLevel: Int = android.util.Log.WARN
}
