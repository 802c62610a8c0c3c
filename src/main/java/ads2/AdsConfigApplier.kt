package ads2

import app.preferences.PigmaOnboarding

/**
 * Applies the ads configuration (ad units keyed by slot name) to content lists; built without
 * arguments by the start-up modules for the ad use cases.
 */
class AdsConfigApplier {

    companion object {
        /**
         * The onboarding items with the ad unit the configuration holds under each item's key; an
         * item whose key has no entry keeps its own.
         */
        fun mergeAdsConfig(
            onboarding: List<PigmaOnboarding>,
            ads: LinkedHashMap<String, String>
        ): List<PigmaOnboarding> =
            onboarding.map { item -> ads[item.key]?.let { item.copy(adUnit = it) } ?: item }
    }
}
