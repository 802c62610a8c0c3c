package app.podcast.list

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel

/**
 * Rows of the original-podcast list: one podcast is the same row while its id stays, and is
 * redrawn when any field changed.
 */
class OriginalPodcastDiffCallback : DiffUtil.ItemCallback<OriginalPodcastModel>() {
    override fun areItemsTheSame(oldItem: OriginalPodcastModel, newItem: OriginalPodcastModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OriginalPodcastModel, newItem: OriginalPodcastModel): Boolean =
        oldItem == newItem
}
