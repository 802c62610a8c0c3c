package app.news

import app.domain.player.GetCurrentRadioStation
import app.domain.player.RadioStationCollector
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Handles the user's stored station: a station missing from the user document is looked up
 * through the user flow instead; other errors go to onError; a found station refreshes the user
 * repository and is delivered.
 */
class ResultHandlerCollector(
    val useCase: GetCurrentRadioStation,
    val onError: (ErrorEntity) -> Unit,
    val onSuccess: (RadioStationEntity) -> Unit,
    val kind: Int
) : FlowCollector<Result<RadioStationEntity>> {
    override suspend fun emit(value: Result<RadioStationEntity>) {
        when (value) {
            is Result.ErrorState -> {
                if (value.error is ErrorEntity.NoRadioStationInFirestore) {
                    useCase.oldRepository
                        .observeUser { useCase.resultChannel = it }
                        .collect(RadioStationCollector(useCase, onSuccess))
                } else {
                    onError(value.error)
                }
            }
            is Result.SuccessState -> {
                useCase.oldRepository.refresh()
                useCase.emitStation(onError, onSuccess, value.data)
            }
        }
    }
}
