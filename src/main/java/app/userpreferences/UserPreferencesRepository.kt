/*
 * Turns the manager's current-station document into a RadioStationEntity result stream and writes
 * the user's chosen station back. Reads emit a Result from a flow. Writes need a non-empty user id
 * from the tracker and build their document through the manager. Saving tries the add write first
 * and, only on an explicit false, moves to saveRadioStationLocally, which tries the update write
 * and then the add write again.
 */
package app.userpreferences

import app.base.BaseRepository
import com.google.firebase.Timestamp
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import login.coroutines.AnalyticsTracker
import result.Result

class UserPreferencesRepository(
    val userPreferencesManager: UserPreferencesManager,
    val userIdRepository: AnalyticsTracker
) : BaseRepository(0) {
    /**
     * On success, every null station field becomes EMPTY_STRING; otherwise an error state is
     * emitted.
     */
    fun getCurrentRadioStation(userId: String): Flow<Result<RadioStationEntity>> {
        return flow {
            val currentPlayingStation = userPreferencesManager.fetchCurrentRadioStation(userId)

            val currentRadioStation = currentPlayingStation?.currentRadioStation

            if (currentRadioStation != null) {
                emit(Result.SuccessState(RadioStationEntity(
                    id = currentRadioStation.id ?: EMPTY_STRING,
                    name = currentRadioStation.name ?: EMPTY_STRING,
                    frequency = currentRadioStation.frequency ?: EMPTY_STRING,
                    normalizedName = currentRadioStation.normalizedName ?: EMPTY_STRING
                )))
            } else {
                // Reached both when no station is stored and when the fetch threw, because
                // fetchCurrentRadioStation already turns exceptions into null; Unknown below only
                // covers errors raised inside this flow.
                emit(Result.ErrorState(ErrorEntity.NoRadioStationInFirestore))
            }
        }.catch {
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }
            .flowOn(Dispatchers.Default)
    }

    suspend fun saveRadioStation(radioStation: RadioStationEntity?) {
        val userId: String = userIdRepository.getUserId()

        // Without a user id nothing is written and no fallback runs.
        if (userId.isEmpty()) return

        val lastListenedRadioStationDate = Timestamp(Date())
        val updatedUserPreferencesData = userPreferencesManager.buildUserPreferences(
            lastCurrentRadioStationDate = lastListenedRadioStationDate,
            userId = userId,
            id = radioStation?.id ?: EMPTY_STRING,
            name = radioStation?.name ?: EMPTY_STRING,
            normalizedName = radioStation?.normalizedName ?: EMPTY_STRING,
            frequency = radioStation?.frequency ?: EMPTY_STRING
        )
        val isSuccessCurrentRadioStation =
            userPreferencesManager.saveCurrentRadioStation(updatedUserPreferencesData)

        // A null result, meaning the add write threw, stops here; for example, add false, then
        // update false, then add again gives three writes in total.
        if (isSuccessCurrentRadioStation == false) {
            saveRadioStationLocally(radioStation)
        }
    }

    suspend fun saveRadioStationLocally(radioStation: RadioStationEntity?) {

        val userId: String = userIdRepository.getUserId()

        if (userId.isEmpty()) return

        // A fresh timestamp, so the fallback document's dates differ from those of the first
        // attempt.
        val lastListenedRadioStationDate = Timestamp(Date())
        val updatedUserPreferencesData = userPreferencesManager.buildUserPreferences(
            lastCurrentRadioStationDate = lastListenedRadioStationDate,
            userId = userId,
            id = radioStation?.id ?: EMPTY_STRING,
            name = radioStation?.name ?: EMPTY_STRING,
            normalizedName = radioStation?.normalizedName ?: EMPTY_STRING,
            frequency = radioStation?.frequency ?: EMPTY_STRING
        )
        val saved = userPreferencesManager.saveUserPreferences(updatedUserPreferencesData)

        // An explicit false falls back once to the add write, and its result ends the attempt.
        // A null result is not retried.
        if (saved == false) {

            userPreferencesManager.saveCurrentRadioStation(updatedUserPreferencesData)
        }
    }
}
