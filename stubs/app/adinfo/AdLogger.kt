// Stand-in for the Amazon APS ads SDK's logger (not served): writes to the device log.
package app.adinfo

import android.util.Log

object AdLogger {
    @JvmStatic
    var testMode = false
    @JvmStatic
    var level = 0

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e("APS/$tag", message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w("APS/$tag", message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d("APS", message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i("APS", message)
    }
}
