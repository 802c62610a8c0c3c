package analytics

/**
 * A button click under the name the news detail's special-content link (its section's name) and
 * the audio list (its screen's key) track it by.
 */
fun AnalyticsManager.trackEvent(nameOfButton: String, dataButton: String, buttonValue: Boolean, screenKey: String = "", sectionName: String = "") =
    trackButtonClick(nameOfButton, dataButton, buttonValue, screenKey, sectionNewName = sectionName)

/** A page view under the names the news detail tracks it by; the page view event carries no url. */
fun AnalyticsManager.trackScreenView(nameScreen: String, sectionName: String, url: String) =
    trackScreenView(nameScreen, sectionName = sectionName)
