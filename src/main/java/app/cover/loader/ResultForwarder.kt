package app.cover.loader

import kotlinx.coroutines.flow.FlowCollector
import result.Result

class ResultForwarder(
    val onError: (Any?) -> Any?,
    val onSuccess: (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a Result throws here. Only the error or the data is passed on, never
        // the Result.
        val result = value as Result<*>
        when (result) {
            is Result.ErrorState -> this.onError.invoke(result.error)
            is Result.SuccessState -> this.onSuccess.invoke(result.data)
        }
    }
}
