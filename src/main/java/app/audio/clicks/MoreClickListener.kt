package app.audio.clicks

import android.view.View
import app.playlist.ui.PlaylistAudioAdapter
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

/**
 * The "more" button of an audio row. kind 1: a playlist row, whose options (share...) the adapter's
 * shareActions opens.
 */
class MoreClickListener(val kind: Int, val adapter: Any, val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (adapter as PlaylistAudioAdapter).shareActions.invoke(item as MyPlaylistAudioModel)
    }
}
