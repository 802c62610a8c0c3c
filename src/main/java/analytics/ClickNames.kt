package analytics

/**
 * The click events under the parameter names the saved-content view models give them; the screen
 * name may be null (sent as "").
 */
fun AnalyticsManager.trackButtonClick(screenName: String?, dataElement: String, isYieldContent: Boolean, validationName: String) =
    trackButtonClick(screenName.orEmpty(), dataElement, isYieldContent, validationName)

fun AnalyticsManager.trackContentClick(
    screenName: String?, dataPrimaryElement: String, isYieldContent: Boolean, idContent: String, dataSecondaryElement: String,
    duration: String, typeOfContent: String, validationId: String, validationName: String
) = trackContentClick(screenName.orEmpty(), dataPrimaryElement, isYieldContent, idContent, dataSecondaryElement, duration, typeOfContent, validationId, validationName)

/** The audio list's name for a page view. */
fun AnalyticsManager.trackScreen(name: String) = trackScreenView(name)
