package services

/** The feature flags the station selector's view model injects (it reads none of them yet). */
class FeatureFlags
