package app.audio.clicks

import android.view.View
import app.playlist.ui.PlaylistAudioAdapter
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

/**
 * The add/done toggle of an audio row. kind 1: a playlist row; the row's selection flips and the
 * row is redrawn with the matching icon.
 */
class ToggleClickListener(val kind: Int, val adapter: Any, val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val playlistAdapter = adapter as PlaylistAudioAdapter
        val model = item as MyPlaylistAudioModel
        model.isFavorite = !model.isFavorite
        val position = playlistAdapter.currentList.indexOf(model)
        if (position >= 0) playlistAdapter.notifyItemChanged(position)
    }
}
