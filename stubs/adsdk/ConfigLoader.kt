// Stand-in for the Amazon APS ads SDK's remote-configuration loader (not served): there is no ad
// server to ask, so a load only records that it was requested.
package adsdk

object ConfigLoader {
    @Volatile
    var loadRequests = 0
        private set

    @JvmStatic
    fun load() {
        loadRequests++
    }
}
