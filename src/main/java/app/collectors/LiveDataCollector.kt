package app.collectors

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Hands each live-data result to exactly one callback: the error or the entries.
 */
class LiveDataCollector(
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<LiveDataEntity>) -> Unit
) : FlowCollector<Result<List<LiveDataEntity>>> {

    override suspend fun emit(value: Result<List<LiveDataEntity>>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> onSuccess(value.data)
        }
    }
}
