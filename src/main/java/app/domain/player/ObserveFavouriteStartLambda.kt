/*
 * The coroutine body launched by ObserveFavouriteRadioStation.execute collects the
 * favourite-station flow for as long as the scope lives and sends each result to onFailure or
 * onSuccess.
 */
package app.domain.player

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.CoroutineScope
import result.Result

class ObserveFavouriteStartLambda(
    val owner: ObserveFavouriteRadioStation,
    val onFailure: (ErrorEntity) -> Unit,
    val onSuccess: (RadioStationEntity) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lambda stores the producer scope it is given in owner.resultChannel so that other
        // code can close it.
        owner.repository.observeFavouriteStation { owner.resultChannel = it }
            .collect { result ->
                when (result) {
                    is Result.ErrorState -> onFailure(result.error)
                    is Result.SuccessState -> onSuccess(result.data)
                }
            }
    }
}
