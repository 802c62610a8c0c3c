/*
 * Builds a cold Flow that fetches one page of program search results from the search service and
 * emits a single Result. It starts a Firebase Performance trace, and the shared trace field is
 * assigned anew each time the flow is collected. The service Response goes through map(), and the
 * success or error state it yields is re-emitted. Any exception thrown upstream is caught and
 * emitted as an unknown error.
 */
package app.search2

import app.base.BaseRepository
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.map
import result.Result

class SearchRepository(val searchService: SearchService) : BaseRepository(0) {
    lateinit var trace: Trace

    fun getSearchProgramResult(
        searchText: String,
        page: Int,
        itemsPerPage: Int
    ): Flow<Result<List<SearchProgramEntity>>> =
        flow {
            trace = FirebasePerformance.getInstance().newTrace("B01-Resultados buscador")
            trace.start()
            // The product id is fixed at "1" for every search, so callers only pick the text and
            // the paging.
            val response = searchService.searchProgram(
                searchText = searchText,
                _page = page,
                itemsPerPage = itemsPerPage,
                productId = "1"
            )

            // Each branch stops the trace before emitting, so the timing covers the request and
            // mapping but not the collector's handling.
            when (val result = response.map()) {
                is Result.ErrorState -> {
                    trace.stop()
                    emit(Result.ErrorState(result.error))
                }

                is Result.SuccessState -> {
                    trace.stop()
                    emit(Result.SuccessState(result.data))
                }
            }
        }.catch {
            trace.stop()
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }
}
