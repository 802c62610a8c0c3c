/*
 * Updates one featured audio card from each reported playback position, recording it in the shared
 * progress map and showing it as text and on the progress bar.
 */
package app.home.listeners

import android.view.View
import app.time.DurationFormat
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay

class PlayProgressObserver(
    private val button: ButtonPlay,
    private val holder: AudioCardViewHolder,
    private val entity: FeaturedAudioEntity
) : (Long?) -> Unit {

    override fun invoke(it: Long?) {
        // Null positions and other button states leave the card unchanged.
        if (it != null && button.state == ButtonPlay.ButtonState.Play) {
            if (entity.isPlaying) {
                AudioCardViewHolder.progressByAudioId[entity.audioId] = it
                holder.binding.time.text = DurationFormat.format(it)
                holder.binding.progressBar.progress = it.toInt()
            }
            // This also runs when the entity is not playing; 0 hides the bar and 1500 shows it.
            holder.binding.progressBar.visibility = if (it > 0L) View.VISIBLE else View.GONE
        }
    }
}
