package app.push.unsubscribe

import app.base.ScopedViewModel
import app.userpreferences.UserPreferencesRepository
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import result.Result

/**
 * The stations the signed-in user follows: the station stored in the user's preferences document.
 * getFollow answers with status 200 and the followed stations, or with 500 when the lookup failed.
 */
class ProfileViewModel : ScopedViewModel() {

    private val stationRepository: UserPreferencesRepository by inject()

    fun getFollow(callback: (FollowResponse) -> Unit): Job = launchWithContext {
        val userId = stationRepository.userIdRepository.getUserId()
        stationRepository.getCurrentRadioStation(userId).collect {
            when (it) {
                is Result.SuccessState -> callback(
                    FollowResponse(200, FollowData(listOf(FollowedStation(it.data.name))))
                )
                is Result.ErrorState -> callback(FollowResponse(500, null))
            }
        }
    }

    data class FollowResponse(val status: Int, val data: FollowData?)

    data class FollowData(val stations: List<FollowedStation>)

    data class FollowedStation(val stationName: String?)
}
