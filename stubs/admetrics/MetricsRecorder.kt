// Stand-in for the Amazon APS ads SDK's metrics recorder (not served): keeps the device and SDK
// description and counts the events it is told about in memory; nothing is sent anywhere.
package admetrics

import android.content.Context
import apsmodel.DeviceInfo
import apsmodel.MetricsConfig
import apsmodel.SdkInfo

object MetricsRecorder {
    @JvmStatic
    var deviceInfo: DeviceInfo? = null
    @JvmStatic
    var sdkInfo: SdkInfo? = null
    @JvmStatic
    var context: Context? = null
    @JvmStatic
    var config: MetricsConfig? = null
        private set

    @JvmStatic
    fun applyConfig(config: MetricsConfig) {
        this.config = config
    }

    object Tracker {
        @Volatile
        var started = false
            private set
        val events = mutableListOf<Triple<String, String?, String?>>()

        @JvmStatic
        fun start() {
            started = true
        }

        @JvmStatic
        fun logEvent(name: String, value: String?, extra: String?) {
            if (config?.enabled == false) return
            synchronized(events) { events.add(Triple(name, value, extra)) }
        }
    }
}
