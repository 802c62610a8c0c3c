package app.domain.player

import analytics.AnalyticsManager
import app.base.ScopedViewModel
import app.userpreferences.UserPreferencesRepository

/**
 * Holds only the two repositories, which callers use directly.
 */
class UpdateRadioStationFromOnboarding(
    val repository: UserPreferencesRepository,
    val localRepository: AnalyticsManager,
) : ScopedViewModel()
