package podcast.detail

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * Rows of the podcast detail list are the same when equal; their contents then are too.
 */
class PodcastDetailDiffCallback : DiffUtil.ItemCallback<DetailDomainEntity>() {
    override fun areItemsTheSame(oldItem: DetailDomainEntity, newItem: DetailDomainEntity): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: DetailDomainEntity, newItem: DetailDomainEntity): Boolean =
        oldItem == newItem
}
