// Stand-in for the Amazon APS ads SDK's MRAID settings (not served): the MRAID versions the app
// supports and the custom policy.
package adsdk

import org.json.JSONArray

object MraidSettings {
    @JvmStatic
    val knownVersions: Array<String> = arrayOf("1.0", "2.0", "3.0")
    @JvmStatic
    var versions: JSONArray = JSONArray()
    @JvmStatic
    var customPolicy: Any? = null
    @JvmStatic
    var policyApplied = false
}
