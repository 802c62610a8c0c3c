// Stand-in for the video analytics SDK's options (the SDK is not served): what the tracker
// reports about the content and the app.
package tracking

class TrackingOptions {
    var accountCode: String = ""
    var appName: String = ""
    var appVersion: String? = null
    var contentUrl: String = ""
    var stationName: String = ""
    var sectionName: String = ""
    var contentId: String = ""
    var productName: String = ""
    var contentType: String = ""
    var mediaUrl: String? = null
    var contentTitle: String = ""
    var programName: String = ""
    var userId: String = ""
}
