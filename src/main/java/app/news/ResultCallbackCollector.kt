package app.news

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Routes each result to exactly one callback: errors to onError, data to onSuccess.
 */
class ResultCallbackCollector<T>(
    val onError: (ErrorEntity) -> Unit,
    val onSuccess: (T) -> Unit,
    val kind: Int
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> onSuccess(value.data)
        }
    }
}
