package advertising

/**
 * The app's ads settings, set at start: the Google Ad Manager ad unit, the APS app key, and whether
 * ads logging (and with it the APS test mode) is on.
 */
object AdConfig {
    var adUnit: String = ""
    var appKey: String = ""
    var logging: Boolean = false
}
