/*
 * Keeps the followed-programs list for the screen. It observes favourite program ids, fetches all
 * programs from the content repository, keeps only those whose programId is followed, and hands
 * them to a program list helper that publishes a DataLoaded state through dataLoaded. Dependencies
 * come from the Koin global context on first use, and the observation scope is cancelled when the
 * view model is cleared.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.trackContentClick
import app.presentation.register.BaseViewModel
import favourites.ObserveFavouritesPrograms
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.push.unsubscribe.UnsubscribeProgramViewModel
import repository.ContentRepository
import result.Result

class ProgramListViewModel2(val analyticsManager: AnalyticsManager) :
    BaseViewModel<ProgramListState, ProgramListTransition>(analyticsManager) {
    private var programs: List<ProgramModel>? = null
    val dataLoaded = MutableLiveData<ProgramListState.DataLoaded>()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so each of these lazies must first be read from a
     * single thread; init reads this one immediately.
     */
    private val programsService by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ObserveFavouritesPrograms>()
    }
    val programsRepository = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<UnsubscribeProgramViewModel>()
    }
    private val contentRepository = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ContentRepository>() }
    private val  programsUseCase = ProgramListViewModel({ dataLoaded.value = it }) { state, models -> dataLoaded.value = state; programs = models }
    init {
        observables.add(dataLoaded)
        // LiveData.postValue delivers on the main thread, and posts made before it runs are
        // merged, so observers may see only the latest of these two values.
        events.postValue(ProgramListTransition.Loading(true))
        programsService.observe(programsUseCase::manageError) { ids -> loadPrograms(ids) }
        events.postValue(ProgramListTransition.Loading(false))
    }

    /** The followed programmes, in the order they were followed. */
    private fun loadPrograms(ids: List<String>) {
        viewModelScope.launch {
            contentRepository.value.getPrograms(null).collect { result ->
                when (result) {
                    is Result.SuccessState -> result.data.associateBy { it.programId }.let { byId -> programsUseCase.manageProgramsSuccess(ids.mapNotNull { byId[it] }) }
                    is Result.ErrorState -> programsUseCase.manageError(result.error)
                }
            }
        }
    }

    // Always reported as confirmed and with the fixed push text.
    fun trackElementClick(
        screenName: String?, dataButton: String, id: String, title: String, isConfirmed: Boolean,
        duration: String, typeOfElement: String, pushBoolean: String?
    ) {
        analyticsManager.trackContentClick(
            screenName,
            dataButton,
            true,
            id,
            title,
            duration,
            typeOfElement,
            "no tenemos esa información",
            ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the scope of the favourites observer started in init so it stops delivering ids
        // to loadPrograms.
        programsService.scope.cancel(null)
    }
}
