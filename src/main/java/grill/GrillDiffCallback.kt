package grill

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells ScreenTracker whether the Compass SDK may be used: the tracking switch is on and the device
 * has a network connection to send the events over.
 */
object GrillDiffCallback {

    /** The tracking switch; on until the app turns it off. */
    @JvmStatic
    var isEnabled: Boolean = true

    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
