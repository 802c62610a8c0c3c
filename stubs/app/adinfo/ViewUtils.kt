// Stand-in for the Amazon APS ads SDK's screen helpers (not served): the device class and
// orientation, read from the registered context's configuration.
package app.adinfo

import android.content.res.Configuration
import android.util.DisplayMetrics

object ViewUtils {
    @JvmStatic
    fun isTablet(): Boolean {
        val configuration = AppContext.context?.resources?.configuration ?: return false
        return configuration.smallestScreenWidthDp >= 600
    }

    @JvmStatic
    fun orientation(metrics: DisplayMetrics, default: String): String {
        val configuration = AppContext.context?.resources?.configuration ?: return default
        return when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> default
        }
    }
}
