package com.nordetor.ser.presentation.screens.offlineMode

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel

/**
 * View model of OfflineModeActivity: the activity posts the player sheet transitions on
 * transitionEvent (e.g. Visibility once the downloaded list is ready).
 */
class OfflineModeViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<OfflineModeActivityState, OfflineModeTransition>(analyticsManager) {
    /** The screen's transition channel under the name the screen posts to. */
    val transition get() = events
}
