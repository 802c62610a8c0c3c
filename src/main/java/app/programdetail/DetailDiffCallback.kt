package app.programdetail

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * Rows of a detail list (audios, podcasts, videos, ad rows) are data classes: a row is the same
 * item, with the same contents, when all its fields are equal.
 */
class DetailDiffCallback : DiffUtil.ItemCallback<DetailDomainEntity>() {
    override fun areItemsTheSame(oldItem: DetailDomainEntity, newItem: DetailDomainEntity): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: DetailDomainEntity, newItem: DetailDomainEntity): Boolean =
        oldItem == newItem
}
