/*
 * Emits the given Empty value once as Result.SuccessState to a collector of Result<Empty>; nothing
 * here emits an error.
 */
package app.preferences

import com.nordetor.ser.common.entities.Empty
import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun FlowCollector<Result<Empty>>.RegisterSuccessEmitter(response: Empty) {

    emit(
        Result.SuccessState(
            data = response
        )
    )
}
