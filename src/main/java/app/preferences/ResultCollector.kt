package app.preferences

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Hands each favourites result on: the error to onError, the id list to onSuccess. kind tells
 * which favourites observer built it; every kind is handled alike.
 */
class ResultCollector(
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<String>) -> Unit,
    private val kind: Int
) : FlowCollector<Result<List<String>>> {
    override suspend fun emit(value: Result<List<String>>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> onSuccess(value.data)
        }
    }
}
