package news.sections

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.NewsSectionEntity

/**
 * A section is known by its name; any changed field (such as the selection) redraws it.
 */
class NewsSectionDiffCallback : DiffUtil.ItemCallback<NewsSectionEntity>() {
    override fun areItemsTheSame(oldItem: NewsSectionEntity, newItem: NewsSectionEntity): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: NewsSectionEntity, newItem: NewsSectionEntity): Boolean =
        oldItem == newItem
}
