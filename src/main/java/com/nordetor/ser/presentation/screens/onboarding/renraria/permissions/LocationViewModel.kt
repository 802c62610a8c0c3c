package com.nordetor.ser.presentation.screens.onboarding.renraria.permissions

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel

/**
 * View model of the location-permission step of the station selector: the screen posts its
 * transitions (ask, next) to it, and it reports the screen to analytics through BaseViewModel.
 */
class LocationViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<LocationState, LocationAction>(analyticsManager) {
    /** The screen's transition channel under the name the screen posts to. */
    val transition get() = events
}
