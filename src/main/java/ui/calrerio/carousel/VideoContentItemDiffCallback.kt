package ui.calrerio.carousel

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.VideoContentItem

/**
 * Video cards are the same item when their ids match, and unchanged when equal.
 */
class VideoContentItemDiffCallback : DiffUtil.ItemCallback<VideoContentItem>() {
    override fun areItemsTheSame(oldItem: VideoContentItem, newItem: VideoContentItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VideoContentItem, newItem: VideoContentItem): Boolean =
        oldItem == newItem
}
