/*
 * Loads the program list: a flow over ObserveAllProgramsCoroutine and an AllProgramsErrorHandler
 * are passed to fi.h, and each result reaches GetAllProgramsCollector.
 */
package app.cover.loader

import com.nordetor.ser.presentation.screens.home.mivira.MiviRaViewModel.AllProgramsFailureCallback
import app.network.NetworkStatusLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.AllProgramsErrorHandler
import repository.ObserveAllProgramsCoroutine

suspend fun getAllPrograms(
    state: ProgramsWithAdsState,
    onError: AllProgramsFailureCallback,
    onSuccess: NetworkStatusLambda
) {
    fi.h(
        flow(ObserveAllProgramsCoroutine(state.miviRaRepository, null)),
        AllProgramsErrorHandler(state.miviRaRepository, null)
    ).flowOn(Dispatchers.IO)
        .collect(GetAllProgramsCollector(onError, state, onSuccess))
}
