package podcast.domain

import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Hands a detail's result to its callbacks: the error to onError, the list of detail blocks to
 * onSuccess. kind says which detail flow it serves (1: a section's detail).
 */
class SectionDetailCollector(
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit,
    val kind: Int
) : FlowCollector<Result<Any>> {

    override suspend fun emit(value: Result<Any>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            // The data of a success is the list of detail blocks; anything else throws here.
            is Result.SuccessState -> @Suppress("UNCHECKED_CAST") onSuccess(value.data as List<DetailDomainEntity>)
        }
    }
}
