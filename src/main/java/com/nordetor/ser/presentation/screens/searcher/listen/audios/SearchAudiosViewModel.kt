/*
 * Mirrors the search query into screen state. Starting at construction, each query string that
 * searchManager.searchFlow emits is posted to searchState as an UpdateSearch.
 */
package com.nordetor.ser.presentation.screens.searcher.listen.audios

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.register.BaseViewModel
import app.presentation.register.ScreenTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.SearchQueryHandler

class SearchAudiosViewModel(
    private val searchManager: SearchQueryHandler,
    analyticsManager: AnalyticsManager
) :
    BaseViewModel<SearchAudiosState, ScreenTransition.Success>(analyticsManager) {

    val searchState = MutableLiveData<SearchAudiosState.UpdateSearch>()

    init {
        liveDataList.add(searchState)
        // Collection runs on the IO dispatcher until viewModelScope is cancelled. Because of that
        // thread, the code uses postValue, so quick successive queries may reach observers only as
        // the latest.
        viewModelScope.launch(Dispatchers.IO) {
            searchManager.searchFlow.collect { qString ->
                searchState.postValue(SearchAudiosState.UpdateSearch(qString))
            }
        }
    }


}
