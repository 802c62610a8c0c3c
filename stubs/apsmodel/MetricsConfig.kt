// Stand-in for the Amazon APS ads SDK's metrics configuration (not served): read from a JSON
// override with an "enabled" flag (true when absent).
package apsmodel

import org.json.JSONObject

data class MetricsConfig(val enabled: Boolean) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject): MetricsConfig = MetricsConfig(json.optBoolean("enabled", true))
    }
}
