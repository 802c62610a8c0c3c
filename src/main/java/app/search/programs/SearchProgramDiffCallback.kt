package app.search.programs

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.SearchProgramEntity

/**
 * Results are the same item when their ids match; their contents when every field matches.
 */
class SearchProgramDiffCallback : DiffUtil.ItemCallback<SearchProgramEntity>() {
    override fun areItemsTheSame(oldItem: SearchProgramEntity, newItem: SearchProgramEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SearchProgramEntity, newItem: SearchProgramEntity): Boolean =
        oldItem == newItem
}
