/*
 * Handles each program-list result: an error is passed to onError, while a success adds the new
 * programs to the shared state, re-merges the stored ads and publishes the full list.
 */
package app.cover.loader

import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaViewModel.AllProgramsFailureCallback
import app.network.NetworkStatusLambda
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class GetAllProgramsCollector(
    val onError: AllProgramsFailureCallback,
    val state: ProgramsWithAdsState,
    val onSuccess: NetworkStatusLambda
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as Result<*>
        when (result) {
            is Result.ErrorState -> this.onError.invoke(result.error)
            is Result.SuccessState -> {
                val programs = result.data as List<ProgramEntity>
                if (programs.isNotEmpty()) {
                    // Appends, so results accumulate: 3 stored plus 2 new gives 5 before ads go
                    // in.
                    this.state.programs = this.state.programs + programs
                    this.state.insertAds()
                    this.onSuccess.invoke(this.state.programs)
                } else {
                    this.onSuccess.invoke(this.state.programs)
                }
            }
        }
    }
}
