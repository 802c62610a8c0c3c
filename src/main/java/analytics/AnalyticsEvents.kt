package analytics

/** A button click under the name the news detail's special-content link tracks it by. */
fun AnalyticsManager.trackEvent(nameOfButton: String, dataButton: String, buttonValue: Boolean, sectionName: String) =
    trackButtonClick(nameOfButton, dataButton, buttonValue, sectionNewName = sectionName)
