/*
 * Turns two-argument callbacks into view-model updates, choosing a branch by caseIndex: 0 treats
 * the receiver as a podcast list view model, and any other value treats it as a program list view
 * model. Each call casts its arguments to a loaded state and a nullable list, writes them into the
 * view model and returns Unit. A receiver or argument of the wrong type for the chosen branch
 * fails at the cast with ClassCastException.
 */
package app.home.audio


import app.news.AudioStateHandler
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel

class DispatchingBiFunction(
    val receiver: BaseViewModel,
    val caseIndex: Int
) : (Any?, Any?) -> Any? {

    @Suppress("ComplexMethod")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (this.caseIndex) {
        0 -> {
            val state = arg1 as PodcastListState.DataLoaded
            val entities = arg2 as List<AudioModel>?
            val viewModel = this.receiver as PodcastListViewModel2
            // audioModels keeps the raw nullable list, while the update state gets an empty list
            // in its place. A null second argument therefore clears the shown audios, and the
            // forEach below does not run.
            viewModel.audioModels = entities
            val audios = entities ?: emptyList()
            viewModel.getUpdateState().apply {
                this.audios = audios
            }
            viewModel.dataLoadedState.value = state
            // The holder is cleared before the loop so the subscriptions added below survive it;
            // each model's audio then gets one AudioStateHandler tagged 1.
            viewModel.disposableHolder.value.clear()
            viewModel.audioModels?.forEach { audioModel ->
                viewModel.disposableHolder.value.subscribe(audioModel.audio, AudioStateHandler(1, audioModel, viewModel))
            }
            Unit
        }

        else -> {
            val state = arg1 as ProgramListState.DataLoaded
            val entities = arg2 as List<ProgramModel>?
            val viewModel = this.receiver as ProgramListViewModel2
            viewModel.dataLoaded.value = state
            viewModel.programs = entities
            Unit
        }
    }
}
