package app.playlist.ui

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

/** Playlist rows are the same row while the audio id stays; any change of the model redraws it. */
class PlaylistAudioDiffCallback : DiffUtil.ItemCallback<MyPlaylistAudioModel>() {
    override fun areItemsTheSame(oldItem: MyPlaylistAudioModel, newItem: MyPlaylistAudioModel): Boolean =
        oldItem.audio.audioId == newItem.audio.audioId

    override fun areContentsTheSame(oldItem: MyPlaylistAudioModel, newItem: MyPlaylistAudioModel): Boolean =
        oldItem == newItem
}
