/*
 * Takes playback progress values and shows them on a list card's elapsed-time label and seek bar.
 * The type flag decides which casts are applied to target, holder and item, so callers must pass
 * objects that match the flag or the casts throw. The playlist branch keeps the latest progress on
 * the holder. The card branch keeps it in a shared map keyed by card id.
 */
package app.playlist.ui

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyPlaylistAudioItemBinding
import app.calrerio.recycler.CalreRioViewHolder
import app.util.formatTime
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

/**
 * Updates a card's seek bar and time label with the playback progress.
 * [type] 0 handles playlist audio items, any other value handles cover audio cards.
 */
class PlaybackProgressCallback(
    private val target: Any,
    private val holder: RecyclerView.ViewHolder,
    private val item: Parcelable,
    private val type: Int
) : (Long?) -> Unit {

    override fun invoke(progress: Long?) {
        when (type) {
            0 -> {
                val binding = target as MyPlaylistAudioItemBinding
                val audioHolder = holder as PlaylistAudioAdapter.ViewHolder
                val audio = item as MyPlaylistAudioModel
                // A null progress, or a play button in any state other than Play, leaves the card
                // as it is.
                if (progress != null && binding.playButton.state == ButtonPlay.ButtonState.Play) {
                    val playing = audio.isPlaying
                    val holderBinding = audioHolder.binding
                    // Only an item marked as playing gets its time text, seek position and stored
                    // progress updated. The visibility rule below runs whether or not the item is
                    // playing.
                    if (playing) {
                        audioHolder.currentProgress = progress
                        holderBinding.timeText.text = formatTime(progress)
                        holderBinding.audioSeekBar.progress = progress.toInt()
                    }
                    // Any positive progress shows the seek bar, for example 1 gives VISIBLE, and 0
                    // gives GONE. This means a non-playing item with a leftover progress value
                    // still shows its bar.
                    holderBinding.audioSeekBar.visibility = if (progress > 0L) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val button = target as ButtonPlay
                val cardHolder = holder as CalreRioViewHolder
                val card = item as CoverAudioCardVO
                if (progress != null && button.state == ButtonPlay.ButtonState.Play) {
                    val playing = card.card.isPlaying
                    val cardBinding = cardHolder.binding
                    if (playing) {
                        // Progress is keyed by cardId in CalreRioViewHolder's shared map, not stored
                        // on the holder as in the playlist branch.
                        CalreRioViewHolder.positions.put(card.card.cardId, progress)
                        cardBinding.tvEllapsedTime.text = formatTime(progress)
                        cardBinding.sbProgamTime.progress = progress.toInt()
                    }
                    // This is the same visibility rule as the playlist branch, applied to the
                    // cover card's seek bar.
                    cardBinding.sbProgamTime.visibility = if (progress > 0L) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
