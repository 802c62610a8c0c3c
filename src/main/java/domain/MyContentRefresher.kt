package domain

import app.player.StatePlayerViewModel
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.ser.common.entities.AudioEntity

/**
 * Tells a screen, on every player state change, whether one of its audios is the one playing.
 */
class MyContentRefresher(private val statePlayer: StatePlayerViewModel) {

    /**
     * [onChange] gets true while the player plays [audio] (matched by id) and false on any other
     * state or item.
     */
    fun refresh(audio: AudioEntity, onChange: (Boolean) -> Unit) {
        statePlayer.observeState({ state ->
            onChange(state.playerItem?.id == audio.audioId && state.statePlayer is DorraVoStateEntity.Playing)
        })
    }

    /** Stops observing the player. */
    fun release() {
        statePlayer.stop()
    }

    /** The same as [refresh], as the section detail calls it. */
    fun observe(audio: AudioEntity, onChange: (Boolean) -> Unit) = refresh(audio, onChange)

    /** The programme detail's name for [release]. */
    fun clear() = release()

    /** The audio list's name for [release]. */
    fun dispose() = release()
}
