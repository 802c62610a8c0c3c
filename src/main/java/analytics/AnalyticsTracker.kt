package analytics

/** The player's name for the analytics manager (its pause event goes out through send). */
typealias AnalyticsTracker = AnalyticsManager
