package app.home.audio

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

/**
 * Rows are the same item when their audio ids match; their content is the same when the play,
 * load and pause flags match too.
 */
class AudioDiffCallback : DiffUtil.ItemCallback<AudioModel>() {
    override fun areItemsTheSame(oldItem: AudioModel, newItem: AudioModel): Boolean =
        oldItem.audio.audioId == newItem.audio.audioId

    override fun areContentsTheSame(oldItem: AudioModel, newItem: AudioModel): Boolean =
        oldItem == newItem && oldItem.isPlaying == newItem.isPlaying &&
            oldItem.isLoading == newItem.isLoading && oldItem.isPause == newItem.isPause
}
