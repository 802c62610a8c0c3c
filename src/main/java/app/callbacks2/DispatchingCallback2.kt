/*
 * Runs one of several small callback bodies, picked by the case index the object was built with,
 * against a receiver passed in untyped. Each call casts the receiver and the argument to the types
 * its case expects. It then stores a value in a field, pushes state into a view model or view, or
 * forwards the argument to another callback. Only case 3 returns a real result; every other path
 * returns Unit.
 */
package app.callbacks2

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import app.domain.player.GetCurrentRadioStation
import logging.Logger
import app.player.StatePlayerViewModel
import app.presentation.adapters.CallbackAdapter
import app.presentation.base.PermissionFragment
import app.presentation.base.PlayerState2
import app.radio.ConnectivityMonitor
import result.Result
import app.adinfo.AdInfo
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.viewModel
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel2
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerState
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.dorravo.service.DorraVoService

// Shared callback whose body is chosen by the case index it was created with.
class DispatchingCallback2(val receiver: Any?, val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Casts to generic types such as List<CrossPodcastParametersEntity> and ProducerScope<Any?>
     * cannot check element types at runtime, so a wrong element type fails later where it is read,
     * not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A receiver of the wrong type throws ClassCastException. Indices with no case, such as 2
        // or 4, do nothing.
        when (caseIndex) {
            // A null argument is stored as null, replacing any previous scope.
            1 -> (receiver as StatePlayerViewModel).job = p1 as ProducerScope<*>?
            3 -> return StickyAdView.onStickyAdLoadError(receiver as StickyAdView, p1 as AdInfo?)
            5 -> {
                val state = p1 as SERStateEntity?
                val buttonPlay = receiver as ButtonPlay
                // A null state is skipped, so the button keeps showing its last state.
                if (state != null) {
                    buttonPlay.updateState(state)
                }
            }
            // The cast is to a non-null type, so a null argument throws here.
            7 -> (receiver as GetCurrentRadioStation).resultChannel = p1 as ProducerScope<Any?>
            8 -> (receiver as CallbackAdapter).invoke(p1 as List<*>)
            // The `!!` makes a null state throw NullPointerException instead of reaching
            // handleEvent.
            11 -> (receiver as PermissionFragment<*, PlayerState2, *>).handleEvent((p1 as PlayerState2?)!!)
            // Here the receiver is itself a function, and the list is passed straight to it.
            14 -> (receiver as (List<*>) -> Any?).invoke(p1 as List<*>)
            15 -> {
                val progress = p1 as Long
                val viewModel = receiver as MinimizedPlayerViewModel
                // Progress ticks are dropped while the user is seeking, so the dragged position is
                // not overwritten by playback progress.
                if (!viewModel.isSeeking) {
                    viewModel.minimizedPlayerState.value = MinimizedPlayerState.Progress(progress)
                }
            }
            21 -> {
                val state = p1 as SERStateEntity
                val viewModel = receiver as ProgramDetailViewModel
                // playerState is set at once with value, but the geo-block flag goes through
                // postValue and arrives later. No other state resets IsGeobloqued here.
                viewModel.playerState.value = state
                if (state.statePlayer is DorraVoStateEntity.GeoBlocked) {
                    viewModel.programDetailState.postValue(ProgramDetailState.IsGeobloqued(true))
                }
            }
            22 -> {
                val audio = p1 as DetailDomainEntity.AudioDomainEntity
                // The view model comes from the fragment's viewModel() extension, and playback
                // gets a copy built from the received audio.
                val viewModel = (receiver as SectionDetailFragment).viewModel()
                // A new entity is built from the received audio before its download (an episode row's download icon).
                viewModel.audioPlayerUseCase.play(DetailDomainEntity.AudioDomainEntity.build(audio))
            }
            23 -> {
                val parameters = p1 as List<CrossPodcastParametersEntity>
                val viewModel = receiver as SectionDetailViewModel
                // Only the first element is read. An empty list throws IndexOutOfBoundsException,
                // and any further elements are ignored.
                viewModel.crossPodcastId = parameters[0].id
                viewModel.crossPodcastAccountName = parameters[0].m2Account.name
            }
            else -> Unit
        }
        // Every path except case 3 ends here.
        return Unit
    }
}
