/*
 * Loads a station's programs from miviRaRepository on IO and adds them to the shared MiviRaState2.
 * A non-empty success is appended to state.programs, merged with any stored ads and passed to
 * onResult. An error goes to onError, and an empty result still reports the current programs.
 */
package app.cover.loader

import app.functions.LambdaDispatcher
import app.result.Result
import com.nordetor.ser.presentation.screens.home.mivira.StationFailureCallback
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class GetProgramsByStationSuspend(
    private val state: MiviRaState2,
    private val station: RadioStationEntity,
    private val onError: StationFailureCallback,
    private val onResult: LambdaDispatcher
) {
    class ProgramsCollector(
        private val onError: StationFailureCallback,
        private val state: MiviRaState2,
        private val onResult: LambdaDispatcher
    ) : FlowCollector<Result> {
        override suspend fun emit(value: Result) {
            when (value) {
                is Result.ErrorState -> {
                    val error = value.value
                    onError.invoke(error)
                }
                is Result.SuccessState -> {
                    val r = value.value
                    val loaded = r as List<*>
                    if (loaded.isNotEmpty()) {
                        // The loaded items are appended, not substituted, so repeated emissions
                        // add up. For example, 2 stored programs plus 3 loaded give 5 before the
                        // ad merge.
                        state.programs = (state.programs as Collection<*>) + loaded
                        MiviRaState2.mergeAdsIntoPrograms(state)
                        onResult.invoke(state.programs)
                    } else {
                        // With nothing loaded, the list is reported unchanged and no merge runs.
                        onResult.invoke(state.programs)
                    }
                }
            }
        }
    }

    suspend operator fun invoke() {
        // get programs

        val id = station.id
        val repository = state.miviRaRepository
        val programsFlow = repository.getPrograms(id)
        val ioFlow = programsFlow.flowOn(Dispatchers.IO)
        val collector = ProgramsCollector(onError, state, onResult)
        ioFlow.collect(collector)
    }
}
