package app.grill.ui

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Grill rows are the same programme when their ids match, and unchanged when all their values
 * match.
 */
class GrillDiffCallback : DiffUtil.ItemCallback<GrillDomainEntity>() {

    override fun areItemsTheSame(oldItem: GrillDomainEntity, newItem: GrillDomainEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: GrillDomainEntity, newItem: GrillDomainEntity): Boolean =
        oldItem == newItem
}
