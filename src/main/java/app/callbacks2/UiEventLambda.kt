/*
 * Routes one untyped callback argument to a handler chosen by the caseIndex fixed at construction.
 * Each call casts target and p1 to the types its case expects, then hands the value to a view
 * model, fragment, repository or dependency holder. A target or argument of the wrong type throws
 * a ClassCastException at the cast. Indices with no branch of their own, such as 2, 3, 4, 8 or 14,
 * fall to the else branch, which treats target as LoginDependencies and p1 as a Long.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import androidx.lifecycle.viewModelScope
import repository.ContentRepository
import result.Result
import app.login.LoginDependencies
import app.presentation.base.BaseBottomSheet
import app.presentation.base.GrillDiffCallback
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.launch
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import app.calrerio.PlayerEffectAction
import app.calrerio.PlayerSecondaryAction

/**
 * The same class can serve many callbacks, because each instance binds one receiver to one case
 * index. The caller must pair them correctly: for example, caseIndex 13 needs a CalreRioViewModel
 * as target.
 */
class UiEventLambda(
    private val target: Any?,
    private val caseIndex: Int
) : (Any?) -> Any {

    /**
     * Every case casts p1 to a non-null type, so a null argument throws in all branches.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val model = p1 as ProgramModel
                val fragment = target as MyContentFragment
                fragment.viewModel.onProgramClicked(model)
            }
            1 -> {
                val loaded = p1 as MyContentState.DataLoaded
                (target as MyContentViewModel2).loadedState.value = loaded
            }
            // setValue delivers synchronously to active observers, so this case must run on the
            // main thread.
            5 -> (target as SettingsViewModel).onlyWifiLiveData.setValue(SettingsState.OnlyWifi(p1 as Boolean))
            6 -> {
                val audio = p1 as NewsDetailAudioEntity
                val fragment = target as SerNewsDetailFragment
                fragment.viewModel.newsAudioUseCaseLazy.value.execute(audio.toDomain())
            }
            7 -> (target as BaseBottomSheet<*, GrillDiffCallback, *>).handleEvent(p1 as GrillDiffCallback)
            // Any scope stored earlier is overwritten.
            10 -> (target as ContentRepository).scope = p1 as ProducerScope<Any?>
            13 -> {
                val entity = p1 as SERStateEntity
                val viewModel = target as CalreRioViewModel
                // The fields are set before any LiveData is updated, so observers notified
                // synchronously below already read the new player state and item.
                viewModel.playerState = entity.statePlayer
                viewModel.currentPlayerItem = entity.playerItem
                viewModel.playerStateLiveData.value = CalreRioState.PlayerState(entity)
                val scope = viewModel.viewModelScope
                val dispatcher = Dispatchers.IO
                // Both coroutines start on Dispatchers.IO and are not awaited, so they can run at
                // the same time as the lines below.
                scope.launch(dispatcher, block = PlayerEffectAction(viewModel, entity, null))
                viewModel.updateSerTellsYouItems(entity)
                viewModel.viewModelScope.launch(dispatcher, block = PlayerSecondaryAction(viewModel, entity, null))
                // Only Playing emits a true play flag. Paused, Stopped and Error share one branch
                // and emit PauseState with false. Any other state emits nothing, so a value set by
                // an earlier update stays in place.
                when (entity.statePlayer) {
                    is DorraVoStateEntity.Playing -> {
                        viewModel.playStateLiveData.value = CalreRioState.PlayState(entity.playerItem.id, true)
                    }
                    is DorraVoStateEntity.Paused, is DorraVoStateEntity.Stopped, is DorraVoStateEntity.Error -> {
                        viewModel.pauseStateLiveData.value = CalreRioState.PauseState(entity.playerItem.id, false)
                    }
                    is DorraVoStateEntity.Connecting -> {
                        viewModel.connectingStateLiveData.value = CalreRioState.ConnectingState
                    }
                    else -> Unit
                }
            }
            else -> (target as LoginDependencies).lazyFourthDependency.value.execute(p1 as Long)
        }
        // Unit is returned so the class fits the (Any?) -> Any function type.
        return Unit
    }
}
