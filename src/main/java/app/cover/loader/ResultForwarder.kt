/*
 * Routes each Result to one of two callbacks, the error for ErrorState and the data for
 * SuccessState; the secondary constructor adapts typed callbacks by casting the argument.
 */
package app.cover.loader

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class ResultForwarder(
    val onError: (Any?) -> Any?,
    val onSuccess: (Any?) -> Any?
) : FlowCollector<Any?> {
    /** The favourite videos' form: typed callbacks and the observer's kind, handled alike. */
    @Suppress("UNCHECKED_CAST")
    constructor(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit, kind: Int) :
        this({ onError(it as ErrorEntity) }, { onSuccess(it as List<String>) })

    override suspend fun emit(value: Any?) {
        // A value that is not a Result throws ClassCastException here.
        val result = value as Result<*>
        when (result) {
            is Result.ErrorState -> this.onError.invoke(result.error)
            is Result.SuccessState -> this.onSuccess.invoke(result.data)
        }
    }
}
