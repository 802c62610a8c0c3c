package calrerio.holders

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity

/** Diff of the "can't miss" podcasts: the same podcast has the same id. */
class CountdownAction : DiffUtil.ItemCallback<FeaturedPodcastsEntity>() {
    override fun areItemsTheSame(oldItem: FeaturedPodcastsEntity, newItem: FeaturedPodcastsEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FeaturedPodcastsEntity, newItem: FeaturedPodcastsEntity): Boolean =
        oldItem == newItem
}
