package app.search

import app.base.ScopedViewModel
import app.search2.SearchRepository
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * searchRepository stays public because SearchResultCollector builds its flow and error handler
 * from it.
 */
class SearchUseCase(val searchRepository: SearchRepository) : ScopedViewModel() {

    /**
     * Searches one page of programmes for [term]; the result reaches [onSuccess] or [onError] on
     * the main thread.
     */
    operator fun invoke(
        term: String,
        page: Int,
        itemsPerPage: Int,
        onError: (ErrorEntity?) -> Unit,
        onSuccess: (List<SearchProgramEntity>) -> Unit
    ) {
        launchWithContext {
            SearchResultCollector(this@SearchUseCase, term, page, itemsPerPage, onError, onSuccess).invoke()
        }
    }
}
