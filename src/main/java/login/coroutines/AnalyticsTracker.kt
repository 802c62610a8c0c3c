package login.coroutines

/** Where the video player reads the signed-in user's id for its tracking: the user's stored settings. */
typealias AnalyticsTracker = UserPreferences
