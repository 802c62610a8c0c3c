package app.domain.player

import app.news.ResultCallbackCollector
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

class GetAllStationsCoroutine(
    private val useCase: GetAllRadioStations,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<RadioStationEntity>) -> Unit
) {
    suspend operator fun invoke() {

        // Suspends until the repository flow completes; each emitted result goes through
        // ResultCallbackCollector to onError or onSuccess.
        useCase.repository.getAllRadioStations().collect(

            ResultCallbackCollector(
                onError,
                onSuccess, 1
            )
        )

    }
}
