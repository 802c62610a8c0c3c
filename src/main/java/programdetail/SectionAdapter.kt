package programdetail

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * The row of a programme's sections on its detail screen: one label per section (its name).
 * [onSectionClick] gets the tapped section.
 */
class SectionAdapter(
    diffCallback: SectionDiffCallback,
    var onSectionClick: ((DetailDomainEntity.PodcastDomainEntity) -> Unit)? = null
) : ListAdapter<DetailDomainEntity.PodcastDomainEntity, SectionAdapter.SectionHolder>(diffCallback) {

    class SectionHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val label = TextView(parent.context)
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding, padding, padding)
        return SectionHolder(label)
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = getItem(position)
        holder.label.text = section.name
        holder.label.setOnClickListener { onSectionClick?.invoke(section) }
    }
}

/** Sections are the same when their ids are; their content when every field is. */
class SectionDiffCallback : DiffUtil.ItemCallback<DetailDomainEntity.PodcastDomainEntity>() {
    override fun areItemsTheSame(
        oldItem: DetailDomainEntity.PodcastDomainEntity,
        newItem: DetailDomainEntity.PodcastDomainEntity
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: DetailDomainEntity.PodcastDomainEntity,
        newItem: DetailDomainEntity.PodcastDomainEntity
    ) = oldItem == newItem
}
