package news.mostlistened

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.MostListenedNewsEntity

/**
 * Rows are the same item when their audio ids match; their contents when every field matches.
 */
class MostListenedNewsDiffCallback : DiffUtil.ItemCallback<MostListenedNewsEntity>() {
    override fun areItemsTheSame(oldItem: MostListenedNewsEntity, newItem: MostListenedNewsEntity): Boolean =
        oldItem.audioId == newItem.audioId

    override fun areContentsTheSame(oldItem: MostListenedNewsEntity, newItem: MostListenedNewsEntity): Boolean =
        oldItem == newItem
}
