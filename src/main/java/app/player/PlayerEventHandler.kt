/*
 * Routes one callback value to a target, and the integer kind decides which target type is
 * expected. It acts as a plain (Any?) -> Unit function. Each branch casts target and value without
 * checks, so a wrong pairing throws ClassCastException when the handler is invoked. Kinds 0 to 6
 * each have their own branch; any other number falls through to the favourites branch.
 */
package app.player

import app.binding.ItemCalreRioNewsBinding
import app.callbacks2.ScreenActionHandler
import app.presentation.base.PermissionFragment
import app.radio.ConnectivityMonitor
import app.radiostation.list.RadioStationAdapter
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerState
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.dorravo.service.DorraVoService
import kotlinx.coroutines.channels.ProducerScope
import progress.GetProgressLiveStart

class PlayerEventHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as MetadataObserverViewModel).job = value as ProducerScope<*>?
            1 -> value?.let { ((target as ItemCalreRioNewsBinding).buttonPlay as ButtonPlay).updateState(it as SERStateEntity) }
            // The value is ignored here; the items are reset to two empty lists through postValue,
            // which may be called from any thread.
            2 -> { (target as ConnectivityMonitor).itemsLiveData.postValue(Pair(ArrayList(), ArrayList())) }
            3 -> {
                val radioStation = value as RadioStationEntity
                val adapter = target as RadioStationAdapter
                // Nothing happens if the adapter has no fragment; otherwise the station is posted
                // as an event, marked selected and stored as the selection.
                adapter.fragment?.let { fragment ->
                    val viewModel = fragment.viewModel
                    viewModel.selectedStationEvent.postValue(radioStation)
                    radioStation.isSelected = true
                    viewModel.selectedStation = radioStation
                }
            }
            4 -> (target as PermissionFragment<BaseState, *, *>).renderState(value as BaseState)
            5 -> (target as DorraVoService).radioStations = value as List<RadioStationEntity>
            6 -> {
                val stateEntity = value as SERStateEntity
                val viewModel = target as MinimizedPlayerViewModel
                // playerState is updated for every state, including the ones the when below leaves
                // alone.
                viewModel.playerState = stateEntity.statePlayer
                when (stateEntity.statePlayer) {
                    is DorraVoStateEntity.Playing -> {
                        // Here and in the two branches below the LiveData value is set directly,
                        // so this handler must run on the main thread.
                        viewModel.playStateLive.value = MinimizedPlayerState.PlayState(stateEntity.statePlayer.statePosition)
                    }
                    is DorraVoStateEntity.Paused,
                    is DorraVoStateEntity.Stopped,
                    is DorraVoStateEntity.Error -> {
                        viewModel.pauseStateLive.value = MinimizedPlayerState.PauseState
                    }
                    is DorraVoStateEntity.Connecting -> {
                        viewModel.connectingStateLive.value = MinimizedPlayerState.ConnectingState
                        val progressLive = viewModel.getProgressLive
                        // Only a streaming item launches the progress job, which is stored in
                        // progressLive.job; any other item being connected cancels the stored job,
                        // if there is one.
                        if (stateEntity.playerItem is DorraVoItemEntity.Streaming) {
                            progressLive.job = progressLive.launchWithContext(
                                block = GetProgressLiveStart(progressLive, ScreenActionHandler(viewModel, 7)))
                        } else {
                            progressLive.job?.cancel(null)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // This branch covers every kind other than 0 to 6, and the value must be a list of
                // ids.
                val favIds = value as List<String>
                val viewModel = target as ProgramDetailViewModel
                // Example: with ids [a, b] and sectionId b, isFavorite is true, so both
                // pendingLoad and the posted IsFavorite carry true.
                val isFavorite = favIds.contains(viewModel.sectionId)
                viewModel.pendingLoad = isFavorite
                viewModel.isFavoriteLiveData.postValue(SectionDetailState.IsFavorite(isFavorite))
            }
        }
    }
}
