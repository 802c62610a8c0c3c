package app.domain.player

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsManager
import app.base.ScopedViewModel
import app.userpreferences.UserPreferencesRepository

/**
 * Holds only the two repositories, which callers use directly.
 */
class UpdateRadioStationFromOnboarding(
    val repository: UserPreferencesRepository,
    val localRepository: AnalyticsManager,
) : ScopedViewModel() {
    /** Set to true once a login has completed. */
    val loginCompleted = MutableLiveData<Boolean>()

    /** Saves the station picked during onboarding as the user's current station. */
    suspend fun update() = OnboardingStationUpdate(this)()
}
