package app.search2

import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Ends the search's trace and reports any failure of the search flow as ErrorEntity.Unknown.
 */
class SearchProgramErrorHandler(
    private val repository: SearchRepository
) : suspend (FlowCollector<Result<List<SearchProgramEntity>>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<List<SearchProgramEntity>>>, throwable: Throwable) {
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
