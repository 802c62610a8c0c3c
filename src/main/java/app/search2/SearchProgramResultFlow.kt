package app.search2

import com.nordetor.ser.common.entities.SearchProgramEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.Result

/**
 * The body of the program search flow: emits what the repository's search answers for the text
 * and page.
 */
class SearchProgramResultFlow(
    private val repository: SearchRepository,
    private val searchText: String,
    private val page: Int,
    private val itemsPerPage: Int
) : suspend (FlowCollector<Result<List<SearchProgramEntity>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<List<SearchProgramEntity>>>) {
        collector.emitAll(repository.getSearchProgramResult(searchText, page, itemsPerPage))
    }
}
