package analytics

/**
 * A button click under the name the news detail's special-content link (its section's name) and
 * the audio list (its screen's key) track it by.
 */
fun AnalyticsManager.trackEvent(nameOfButton: String, dataButton: String, buttonValue: Boolean, screenKey: String = "", sectionName: String = "") =
    trackButtonClick(nameOfButton, dataButton, buttonValue, screenKey, sectionNewName = sectionName)
