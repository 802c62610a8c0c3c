/*
 * Makes the given station current in three steps. It first awaits saving it through the
 * preferences repository, then sets the analytics user property current_mount to its normalized
 * name, and finally stores its Gson JSON under favoriteStation.
 */
package app.livedata

import com.google.gson.Gson
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

class UpdateCurrentRadioStationLambda(
    private val useCase: UpdateCurrentRadioStationUseCase,
    private val radioStationEntity: RadioStationEntity,
) {

    suspend operator fun invoke() {
        useCase.repository.saveRadioStationLocally(radioStationEntity)
        val mount = radioStationEntity.normalizedName
        useCase.firebaseAnalytics.setUserProperty("current_mount", mount)
        useCase.localRepository.editor
            .putString("favoriteStation", Gson().toJson(radioStationEntity))
            .apply()
    }
}
