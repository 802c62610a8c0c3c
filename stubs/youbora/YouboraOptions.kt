// Stand-in for the Youbora (NPAW) analytics SDK's options (not served): the fields the app sets.
package youbora

class YouboraOptions {
    var accountCode: String? = null
    var playerName: String? = null
    var stationName: String? = null
    var radioStation: String? = null
    var contentTitle: String? = null
    var sectionName: String? = null
    var deviceType: String? = null
    var mediaType: String? = null
    var channel: String? = null
    var cdn: String? = null
    var resource: String? = null
    var userId: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var live: Boolean = false
}
