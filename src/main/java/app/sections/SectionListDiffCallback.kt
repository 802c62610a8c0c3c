package app.sections

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel

/**
 * Followed-section rows are the same item when their ids match, and unchanged when all fields do.
 */
class SectionListDiffCallback : DiffUtil.ItemCallback<SectionModel>() {
    override fun areItemsTheSame(oldItem: SectionModel, newItem: SectionModel) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SectionModel, newItem: SectionModel) = oldItem == newItem
}
