/*
 * Loads the size once when the view model is created and exposes it as a DataLoaded state through
 * a LiveData registered with the base view model's data sources.
 */
package com.nordetor.ser.presentation.screens.download.sizewarning

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import domain.SizeWarningInteractor
import org.koin.core.component.inject
import app.size.SearchHistoryStore

class SizeWarningViewModel(analyticsManager: AnalyticsManager) : BaseViewModel<SizeWarningState, SizeWarningTransition>(analyticsManager) {

    private val interactor : SizeWarningInteractor by inject()

    private val dataSource : SearchHistoryStore by inject()

    private val dataLoadedLiveData = MutableLiveData<SizeWarningState.DataLoaded>()

    init {
        dataSources.add(dataLoadedLiveData)

        // postValue can be called from any thread; if several values arrive before the main thread
        // runs, only the latest is delivered.
        interactor.loadDataSize { size ->
            dataLoadedLiveData.postValue(SizeWarningState.DataLoaded(size))
        }
    }

}
