package app.domain.player

import app.radiostation.DEFAULT_RADIO_STATION
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Keeps only the first result, saving it on success and substituting the default station on error.
 */
class RadioStationCollector(
    val handleResult: GetCurrentRadioStation,
    val callback: (RadioStationEntity) -> Unit
) : FlowCollector<Result<RadioStationEntity>> {

    override suspend fun emit(value: Result<RadioStationEntity>) {
        // Only the first result is needed, so the producing channel is closed right away
        handleResult.resultChannel?.channel?.close()
        when (value) {
            // Errors fall back to the default station
            is Result.ErrorState -> callback(DEFAULT_RADIO_STATION)
            is Result.SuccessState -> {
                // The station is saved before the callback runs, and oldRepository is released
                // only after both finish.
                handleResult.saveAndNotify(callback, value.data)
                handleResult.oldRepository.release()
            }
        }
    }
}
