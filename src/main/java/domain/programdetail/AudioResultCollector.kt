/*
 * Routes each Result in a flow to one of two callbacks. An error passes its ErrorEntity to
 * onError, and a success passes its data, cast to a list of audio entities, to onSuccess.
 */
package domain.programdetail

import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import result.Result
import kotlinx.coroutines.flow.FlowCollector

class AudioResultCollector : FlowCollector<Result<*>> {

    private val onError: (ErrorEntity) -> Unit
    private val onSuccess: (List<DetailDomainEntity.AudioDomainEntity>) -> Unit

    constructor(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.AudioDomainEntity>) -> Unit
    ) : super() {
        this.onError = onError
        this.onSuccess = onSuccess
    }

    override suspend fun emit(value: Result<*>) {
        // A Result matching neither branch invokes neither callback.
        when (value) {
            is Result.ErrorState -> {
                onError(value.error)
            }

            is Result.SuccessState -> {
                onSuccess(value.data as List<DetailDomainEntity.AudioDomainEntity>)
            }
        }
    }
}
