package app.collectors

import app.base.ScopedViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Hands each live-data result of a fetch made by owner (in owner's scope) to exactly one callback.
 */
class LiveDataResultCollector(
    private val owner: ScopedViewModel,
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
