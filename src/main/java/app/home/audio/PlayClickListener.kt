/*
 * Routes a play-button click on an AudioListAdapter row to the adapter's pause or play handler,
 * depending on the button's current state, and ignores any other state.
 */
package app.home.audio

import android.view.View
import app.binding.PlayerCardBinding
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

class PlayClickListener(
    val binding: PlayerCardBinding,
    val adapter: AudioListAdapter,
    val model: AudioModel,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Button state ordinal 0 pauses playback, ordinal 1 starts this audio
        when ((binding.playContainer as ButtonPlay).state.ordinal) {
            0 -> {
                adapter.pauseAudio.invoke()
            }
            1 -> {
                adapter.playHandler.invoke(model)
            }
            else -> Unit
        }
    }
}
