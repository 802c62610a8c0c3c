/*
 * Reads the current radio station from the user repository's flow and hands each result to a
 * RadioStationCollector. That collector closes resultChannel's channel if one is set, saves a
 * successful station to preferences before calling back, and then releases the repository. On an
 * error it calls back with DEFAULT_RADIO_STATION instead. A second invoke reads the stored station
 * at once from localRepository, and several other names forward to the observing invoke.
 */
package app.domain.player

import app.analytics.AnalyticsManager
import app.base.ScopedViewModel
import app.userpreferences.UserPreferencesRepository
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import domain.programdetail.ErrorOrSuccessCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import login.coroutines.UserPreferences
import login.coroutines.UserRepository
import result.Result

class GetCurrentRadioStation(
    val repository: UserPreferencesRepository,
    val localRepository: AnalyticsManager,
    val oldRepository: UserRepository,
    val userIdRepository: UserPreferences,
) : ScopedViewModel() {

    /**
     * RadioStationCollector reads this and closes its channel on the first result; while it is
     * null, nothing is closed.
     */
    var resultChannel: ProducerScope<Result<RadioStationEntity>>? = null

    suspend fun saveAndNotify(callback: (RadioStationEntity) -> Unit, station: RadioStationEntity) {
        // The station is saved before the callback runs, so the store already holds it when
        // callback is called.
        repository.saveRadioStation(station)
        callback(station)
    }

    suspend fun emitStation(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (RadioStationEntity) -> Unit,
        entity: RadioStationEntity
    ) {
        // The flow emits exactly one SuccessState holding entity and then completes;
        // ErrorOrSuccessCollector routes it by its state.
        flow<Result<RadioStationEntity>> { emit(Result.SuccessState(entity)) }
            .onCompletion { }
            .flowOn(Dispatchers.Default)
            .collect(ErrorOrSuccessCollector(onError, onSuccess, 0))
    }

    /**
     * Repository errors don't reach onError on this path, because RadioStationCollector turns them
     * into onSuccess(DEFAULT_RADIO_STATION).
     */
    operator fun invoke(onError: (ErrorEntity) -> Unit, onSuccess: (RadioStationEntity) -> Unit) {
        launchWithContext(block = {
            oldRepository
                .getCurrentRadioStation()
                .collect(RadioStationCollector(this@GetCurrentRadioStation, onSuccess))
        })
    }

    /** The stored station, read at once (the mini player's displayed station). */
    operator fun invoke(): RadioStationEntity = localRepository.getRadioStation()

    /** The settings screen's names for invoke. */
    fun startObserving(onError: (ErrorEntity) -> Unit, onSuccess: (RadioStationEntity) -> Unit) = invoke(onError, onSuccess)

    /**
     * Does the same as invoke with both callbacks.
     */
    fun execute(onError: (ErrorEntity) -> Unit, onSuccess: (RadioStationEntity) -> Unit) = invoke(onError, onSuccess)

    /** The podcast section list's name for invoke. */
    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (RadioStationEntity) -> Unit) = invoke(onError, onSuccess)

}
