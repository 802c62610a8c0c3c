/*
 * Loads the radio stations from the use case's repository and sends the outcome to the error or
 * success callback. It can run as a suspend block that receives a CoroutineScope or be called
 * directly. Both paths collect the repository flow into a ResultCallbackCollector.
 */
package app.domain.player

import app.news.ResultCallbackCollector
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.CoroutineScope

class GetAllStationsCoroutine(
    private val useCase: GetAllRadioStations,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<RadioStationEntity>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** The form the view models build it in, with the coroutine's continuation (unused) last. */
    constructor(
        useCase: GetAllRadioStations,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<RadioStationEntity>) -> Unit,
        continuation: Any?
    ) : this(useCase, onError, onSuccess)

    /**
     * The scope is ignored, so this object can be passed wherever a scope-receiving suspend block
     * is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {

        useCase.repository.getAllRadioStations().collect(

            ResultCallbackCollector(
                onError,
                onSuccess, 1
            )
        )

    }
}
