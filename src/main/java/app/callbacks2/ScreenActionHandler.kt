package app.callbacks2

import app.binding.PlayerCardBinding
import app.player.TodObserverViewModel
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerState
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import kotlinx.coroutines.channels.ProducerScope
import model.PlaybackProgress

/**
 * One callback shape for several screens: kind picks how target and the value are read, so a kind
 * paired with the wrong target fails with ClassCastException.
 */
class ScreenActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 1 stores the ad (TOD) producer scope; a null value clears it.
            1 -> (target as TodObserverViewModel).job = value as ProducerScope<*>?
            // Kind 2 shows the player state on an audio card's play button.
            2 -> value?.let { ((target as PlayerCardBinding).playContainer as ButtonPlay).updateState(it as SERStateEntity) }
            // Kind 7 posts the live progress to the minimized player.
            7 -> {
                val progress = value as PlaybackProgress
                (target as MinimizedPlayerViewModel).progressLiveData.postValue(
                    MinimizedPlayerState.ProgressLive(progress.max, progress.current)
                )
            }
            // Kind 13 hands the stored favourite programme ids to the programme detail (its follow state).
            13 -> (target as ProgramDetailViewModel).onFavouriteIds(value as List<*>)
            // Kind 14 is a section detail audio row's cancel: its download goes from the device.
            14 -> (target as SectionDetailFragment).viewModel.audioUseCase.value
                .execute(DetailDomainEntity.AudioDomainEntity.build(value as DetailDomainEntity.AudioDomainEntity))
        }
    }
}
