package com.nordetor.ser.presentation.screens.searcher.modal

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import search.SearchQueryHandler
import app.search.SearchResultsMapper

// getSearchPredictions is accepted but not used.
class SearchDialogViewModel(
    val searchManager: SearchQueryHandler,
    getSearchPredictions: SearchResultsMapper,
    analyticsManager: AnalyticsManager
) : BaseViewModel<SearchDialogState, SearchDialogTransition>(analyticsManager) {

    /** The screen's transition channel (events) under the name the screen uses. */
    val transition get() = events

    /**
     * Registers one extra LiveData with the base class; searchManager stays public so the dialog
     * can write searchField directly.
     */
    init {
        observables.add(MutableLiveData<List<String>>())
    }
}
