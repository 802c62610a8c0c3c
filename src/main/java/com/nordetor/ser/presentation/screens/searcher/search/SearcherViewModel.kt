/*
 * Mirrors the shared search handler's query into LiveData for SearchFragment, and clears that
 * query when the view model is destroyed.
 */
package com.nordetor.ser.presentation.screens.searcher.search

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.register.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.SearchQueryHandler

class SearcherViewModel(
    val searchManager: SearchQueryHandler,
    analyticsManager: AnalyticsManager
) : BaseViewModel<SearcherState, SearcherTransition>(analyticsManager) {

    /** The screen's transition channel (events) under the name the screen uses. */
    val transition get() = events

    val searchField = MutableLiveData<SearcherState.SearchField>()

    init {
        observables.add(searchField)
        // Collection runs on Dispatchers.IO, so postValue, not value, is needed to hand each query
        // to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            searchManager.searchField.collect {
                searchField.postValue(SearcherState.SearchField(it))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the shared query to an empty string so it does not outlive this screen's view
        // model.
        searchManager.searchField.value = ""
    }
}
