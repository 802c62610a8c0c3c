/*
 * Handles a tap on a playlist audio row based on the play button's current state. In Play it calls
 * the adapter's playPause, in Pause it gives this row's item to the adapter's actions, and in any
 * other state it does nothing.
 */
package app.playlist.ui

import android.view.View
import app.binding.MyPlaylistAudioItemBinding
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

class PlaylistAudioClickListener(
    private val binding: MyPlaylistAudioItemBinding,
    private val adapter: PlaylistAudioAdapter,
    private val item: MyPlaylistAudioModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (binding.playButton.state) {
            ButtonPlay.ButtonState.Play -> adapter.playPause.invoke()
            ButtonPlay.ButtonState.Pause -> adapter.actions.invoke(item)
            else -> Unit
        }
    }
}
