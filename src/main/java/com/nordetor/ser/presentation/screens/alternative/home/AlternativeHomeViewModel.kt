package com.nordetor.ser.presentation.screens.alternative.home

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.functions.LambdaDispatcher
import app.home2.AlternativeHomeHolder
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.presentation.register.BaseViewModel
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * View model of the alternative home: the stream that the realtime database's "alternativeHome"
 * node names (AlternativeHomeHolder's repository), and the player state of that stream
 * (LambdaDispatcher kind 15 reports it). When the node is switched off, the normal home comes back.
 */
class AlternativeHomeViewModel(
    val holder: AlternativeHomeHolder,
    val audioPlayer: PlaybackQueue,
    val playerController: PlaybackPauser,
    val statePlayer: StatePlayerViewModel
) : BaseViewModel<AlternativeHomeState, AlternativeHomeEvent>(GlobalContext.get().get<AnalyticsManager>()) {

    val state = MutableLiveData<AlternativeHomeState>()

    var streamId: String? = null
    var streamTitle: String? = null
    var streamUrl: String = ""
    /** The id the stream plays under; states of other items show as None. */
    val currentItemId: String? get() = streamId
    var playerState: DorraVoStateEntity? = null

    init {
        observables.add(state)
        viewModelScope.launch {
            holder.alternativeHomeRepository.getHomeData().collect { data ->
                if (!data.active) {
                    events.value = AlternativeHomeEvent.OpenHome
                } else {
                    streamId = data.streamId
                    streamTitle = data.streamTitle
                    streamUrl = data.streamUrl
                    state.value = AlternativeHomeState.Stream(data.streamTitle)
                }
            }
        }
        val onState = LambdaDispatcher(this, 15)
        statePlayer.observeState({ onState(it) }, {})
    }

    override fun onCleared() {
        statePlayer.stop()
        super.onCleared()
    }
}
