// Stand-in for the Amazon APS ads SDK's log settings (not served): the current level, and log
// lines written to the device log.
package adsettings

import adlevels.Verbosity
import android.util.Log

object LogSettings {
    @JvmStatic
    var level: Verbosity = Verbosity.Off

    @JvmStatic
    fun log(priority: String, message: String) {
        if (level == Verbosity.Off) return
        when (priority) {
            "E" -> Log.e("APS", message)
            "W" -> Log.w("APS", message)
            "D" -> Log.d("APS", message)
            else -> Log.i("APS", message)
        }
    }
}
