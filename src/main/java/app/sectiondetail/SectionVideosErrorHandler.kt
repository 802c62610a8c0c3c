/*
 * Ignores the exception and emits a single Unknown error state, so every failure reaches
 * collectors as the same Result.
 */
package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class SectionVideosErrorHandler {
    suspend operator fun invoke(flow: FlowCollector<Result<Any>>, exception: Throwable) {
        flow.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
