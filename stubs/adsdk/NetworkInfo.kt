// Stand-in for the Amazon APS ads SDK's network description (not served): the type of the active
// connection, read from the platform.
package adsdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.adinfo.AppContext

object NetworkInfo {
    @JvmStatic
    fun connectionType(): String? {
        val manager = AppContext.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return null
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return null
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }
}
