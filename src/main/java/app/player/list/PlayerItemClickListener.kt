/*
 * Plays from a tapped row: the click builds the list to play from the view model's playlist and
 * hands it, with the row position, to the playback queue.
 */
package app.player.list

import android.view.View
import com.nordetor.ser.presentation.entities.player.PlayerItemEntity
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.dorravo.entities.item.DorraVoItemEntity

class PlayerItemClickListener(
    private val playerViewModel: PlayerFragment?,
    private val item: PlayerItemEntity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A listener built without a fragment ignores clicks.
        if (playerViewModel == null) return
        DorraVoItemEntity.Podcast(
            "", "", item.idProgram, "", item.title, item.artist, item.album,
            item.coverUrl, item.duration, item.url
        )
        val viewModel = playerViewModel.viewModel
        val queue = viewModel.playbackQueue.value
        val items = viewModel.playlist.let { playlist ->
            val index = playlist.indexOfFirst { viewModel.currentItemId == it.itemId }
            // Index 0 keeps the playlist as is, and any other index, including -1 when no entry
            // matches currentItemId, goes through a0.
            when (index) {
                0 -> playlist
                else -> vg.r_2.a0(playlist, index)
            }
        }
        queue.play(
            items,
            position
        )
    }
}
