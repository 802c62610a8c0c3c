package app.playback

import app.binding.MyPlaylistAudioItemBinding
import com.nordetor.dorravo.entities.state.SERStateEntity

/**
 * Shows a player state on a row's play button. kind 1: a playlist row (MyPlaylistAudioItemBinding).
 * A data class, so two updaters for the same row and item are equal and LiveData does not register
 * the second one.
 */
data class PlayStateUpdater(val kind: Int, val binding: MyPlaylistAudioItemBinding, val item: Any) : (SERStateEntity) -> Unit {
    override fun invoke(state: SERStateEntity) {
        binding.playButton.updateState(state)
    }
}
