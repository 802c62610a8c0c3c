package app.preferences

/**
 * One item of the onboarding list the backend serves: its key, and the ad unit that the ads
 * configuration assigns to it (none until merged by AdsConfigApplier.mergeAdsConfig).
 */
data class PigmaOnboarding(
    val key: String = "",
    val adUnit: String? = null
)
