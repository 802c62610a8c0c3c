/*
 * Sends a single ErrorState holding ErrorEntity.Unknown to the receiving collector, for any Result
 * type T.
 */
package app.preferences

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun <T> FlowCollector<Result<T>>.RegisterActivateErrorEmitter() {

    emit(Result.ErrorState(
        error = ErrorEntity.Unknown
    ))
}
