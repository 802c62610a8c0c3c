/*
 * Emits the given response string once, wrapped as Result.SuccessState, to a String-typed
 * collector.
 */
package app.preferences

import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun FlowCollector<Result<String>>.RegisterModifySuccessEmitter(response: String) {

    emit(
        Result.SuccessState(
            data = response
        )
    )
}
