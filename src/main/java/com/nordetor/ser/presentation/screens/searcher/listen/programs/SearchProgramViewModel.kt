/*
 * Runs program searches for the screen and accumulates paged results. Each query emitted by the
 * search handler's flow goes to SearchResultCollector, which clears earlier results, resets page
 * to 1 and starts a search. Further pages are requested through searchPrograms by the fragment's
 * scroll listener. The success and failure callbacks both post a new UpdateSearch snapshot of
 * everything loaded so far to updateSearchLiveData, which init registers with the base class.
 */
package com.nordetor.ser.presentation.screens.searcher.listen.programs

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.register.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import search.SearchQueryHandler
import app.presentation.register.ScreenTransition
import app.search.SearchUseCase
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.serdata.entities.ErrorEntity

class SearchProgramViewModel(
    private val searchManager: SearchQueryHandler,
    analyticsManager: AnalyticsManager,
    private val getSearchResult : SearchUseCase
) : BaseViewModel<SearchProgramState, ScreenTransition.Success>(analyticsManager) {

    val updateSearchLiveData = MutableLiveData<SearchProgramState.UpdateSearch>()
    /**
     * Holds every result across the pages of the current query. Each read and write takes the
     * list's own lock.
     */
    private val loadedItems = mutableListOf<Any>()

    /**
     * A single mutable instance shared with the fragment: the fragment increments page, and the
     * collector resets page and sets text.
     */
    val updateSearchState by lazy {
        SearchProgramState.UpdateSearch()
    }

    init {
        liveData.add(updateSearchLiveData)

        // Collection runs on Dispatchers.Main for the life of viewModelScope; every emitted query
        // starts a fresh search.
        viewModelScope.launch(Dispatchers.Main) {
            searchManager.queryFlow.collect(SearchResultCollector(this@SearchProgramViewModel))
        }
    }

    fun searchPrograms(page: Int, itemPerPage: Int, text: String) {
        getSearchResult(
            text,
            page,
            itemPerPage,
            ::failureResults,
            ::successResults
        )
    }

    private fun failureResults(error: ErrorEntity?) {
        // A failed page shows what was loaded so far (empty for a first page).
        publishResults()
    }

    private fun successResults(results: List<SearchProgramEntity>) {
        synchronized(loadedItems) { loadedItems.addAll(results) }
        publishResults()
    }

    private fun publishResults() {
        // postValue can post from any thread. filterIsInstance builds a new list, so pages added
        // to loadedItems later do not change a state that was already posted.
        updateSearchLiveData.postValue(
            SearchProgramState.UpdateSearch(
                synchronized(loadedItems) { loadedItems.filterIsInstance<SearchProgramEntity>() },
                updateSearchState.page,
                updateSearchState.itemPerPage,
                updateSearchState.text
            )
        )
    }

    class SearchResultCollector(
        private val viewModel: SearchProgramViewModel
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            viewModel.apply {
                synchronized(loadedItems) { loadedItems.clear() }
                // Resetting page here re-opens the fragment's page cap for the new query.
                updateSearchState.page = 1

                searchPrograms(updateSearchState.page, updateSearchState.itemPerPage, value)

                updateSearchState.apply {
                    // text is set only after the search is issued; later page requests and
                    // published states then use the new query.
                    text = value
                }
            }
        }

    }
}
