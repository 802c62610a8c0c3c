// Stand-in for the Amazon APS ads SDK's error reporter (not served): reports go to the device log
// only; nothing is sent anywhere.
package admetrics

import android.content.Context
import android.util.Log
import adlogging.LogCategory
import adlogging.LogLevel

object ErrorReporter {
    @JvmStatic
    var sdkVersion: String? = null

    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context?) {
        this.context = context
    }

    @JvmStatic
    fun report(level: LogLevel, category: LogCategory, message: String, error: Throwable?) {
        Log.w("APS", "$level $category $message", error)
    }
}
