/*
 * Emits one Result.ErrorState carrying ErrorEntity.Unknown into any Result collector, whatever its
 * data type.
 */
package app.preferences

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun <T> FlowCollector<Result<T>>.PreferencesErrorEmitter() {

    emit(Result.ErrorState(
        error = ErrorEntity.Unknown
    ))
}
