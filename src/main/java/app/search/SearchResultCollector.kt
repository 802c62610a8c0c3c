/*
 * Runs one page of a programme search as a flow and hands each result to onError or onSuccess.
 * flowOn moves the upstream flow and its first catch handler to the IO dispatcher. The second
 * catch and the collect run in the caller's context. An ErrorState passes its exception and a
 * SuccessState passes its list.
 */
package app.search

import result.Result
import app.search2.SearchProgramErrorHandler
import app.search2.SearchProgramResultFlow
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchResultCollector(
    private val useCase: SearchUseCase,
    private val term: String,
    private val page: Int,
    private val itemsPerPage: Int,
    private val onError: (ErrorEntity?) -> Unit,
    private val onSuccess: (List<SearchProgramEntity>) -> Unit
) {
    /**
     * Suspends until the flow completes, and each emitted result triggers exactly one of the two
     * callbacks.
     */
    suspend fun invoke() {
        // Any failure of the search flow is reported as an unknown error
        flow(SearchProgramResultFlow(useCase.searchRepository, term, page, itemsPerPage))
            .catch(SearchProgramErrorHandler(useCase.searchRepository))
            .flowOn(Dispatchers.IO)
            .catch {
                // This catch sits below flowOn, so it only sees exceptions that escape
                // SearchProgramErrorHandler or are thrown while switching dispatchers.
                onError(ErrorEntity.Unknown)
            }
            .collect { result ->
                when (result) {
                    is Result.ErrorState -> onError(result.exception)
                    is Result.SuccessState -> onSuccess(result.result)
                }
            }
    }
}
