/*
 * Pushes one Result.ErrorState with ErrorEntity.Unknown into the collector; T is free, so any
 * Result stream fits.
 */
package app.preferences

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun <T> FlowCollector<Result<T>>.RegisterModifyErrorEmitter() {

    emit(Result.ErrorState(
        error = ErrorEntity.Unknown
    ))
}
