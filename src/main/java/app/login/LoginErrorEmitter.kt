/*
 * Reports any failure to the collector as ErrorState(ErrorEntity.Unknown), and the cause is
 * dropped.
 */
package app.login

import result.Result
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class LoginErrorEmitter {
    suspend fun emit(collector: FlowCollector<Result<Nothing>>, cause: Throwable) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
