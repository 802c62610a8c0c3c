package app.podcast.list

import android.view.View
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel

/**
 * Click listener shared by several screens; [type] selects how [holder] and [payload] are used.
 */
class SelectorClickListener(
    val type: Int,
    val holder: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Casts are unchecked, so a mismatched holder or payload throws ClassCastException on
        // click.
        when (type) {
            0 -> {
                // Set by PodcastAdapter on a row's options button.
                val adapter = holder as PodcastAdapter
                val model = payload as OriginalPodcastModel
                adapter.podcastOptionsPressed.invoke(model)
            }
            else -> Unit
        }
    }
}
