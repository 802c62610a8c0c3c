/*
 * Routes a view click to one of three callbacks picked by the integer type given at construction,
 * casting the untyped holder and payload to the classes that type expects. Type 0 passes an
 * OriginalPodcastModel to a PodcastAdapter's podcastPressed, type 1 passes a MyPlaylistAudioModel
 * to a PlaylistAudioAdapter's onAudioClick, and any other type sends a news entity's audio to a
 * NewsDetailListener.
 */
package app.podcast.list

import android.view.View
import app.playlist.ui.PlaylistAudioAdapter
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import news.detail.adapter.NewsDetailListener

/**
 * Click listener shared by several screens; [type] selects how [holder] and [payload] are used.
 */
class ActionClickListener(
    val type: Int,
    val holder: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The casts are unchecked, so a holder or payload that doesn't match the type throws on click
     * instead of being ignored.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Set by PodcastAdapter on a row's title.
                val adapter = holder as PodcastAdapter
                val model = payload as OriginalPodcastModel
                adapter.podcastPressed.invoke(model)
            }
            1 -> {
                val adapter = holder as PlaylistAudioAdapter
                val model = payload as MyPlaylistAudioModel
                adapter.onAudioClick.invoke(model)
            }
            else -> {
                val news = payload as NewsDetailEntity
                // Only this branch accepts a null holder, and then the click is dropped; the
                // payload above must still be a non-null NewsDetailEntity.
                val listener = holder as NewsDetailListener?
                listener?.onAudioClick(news.audio)
            }
        }
    }
}
