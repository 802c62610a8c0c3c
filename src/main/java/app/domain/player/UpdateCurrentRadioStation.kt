/*
 * Persists a newly chosen station in a launched coroutine. It saves the station to preferences,
 * and for a non-null station it also sets the "current_mount" Firebase user property to its
 * normalizedName and writes it as JSON under "favoriteStation".
 */
package app.domain.player

import app.analytics.AnalyticsManager
import app.base.ScopedViewModel
import app.userpreferences.UserPreferencesRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

class UpdateCurrentRadioStation(
    val repository: UserPreferencesRepository,
    val localRepository: AnalyticsManager,
    val firebaseAnalytics: FirebaseAnalytics
) : ScopedViewModel() {

    fun updateCurrent(newStation: RadioStationEntity?) {
        // A null station is still passed to saveRadioStation; only the analytics property and the
        // JSON write are skipped.
        launchWithContext(block = {
            repository.saveRadioStation(newStation)
            newStation?.let {
                firebaseAnalytics.setUserProperty("current_mount", it.normalizedName)

                // Gson serializes the whole entity, so the stored string follows that entity's
                // fields.
                localRepository.editor
                    .putString("favoriteStation", Gson().toJson(it))
                    .apply()
            }
        })

    }

    /** updateCurrent under the name the station selector's row saves a pick by. */
    fun save(station: RadioStationEntity) = updateCurrent(station)
}
