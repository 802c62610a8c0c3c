package diff

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.screens.news.SerNewsViewEntity

/**
 * Feed rows are the same item when they hold the same news (by id) or are the same strip; their
 * contents when every field matches.
 */
class NewsDiffCallback : DiffUtil.ItemCallback<SerNewsViewEntity>() {
    override fun areItemsTheSame(oldItem: SerNewsViewEntity, newItem: SerNewsViewEntity): Boolean =
        when {
            oldItem is SerNewsViewEntity.Cover && newItem is SerNewsViewEntity.Cover ->
                oldItem.news.newsId == newItem.news.newsId && oldItem.news.type == newItem.news.type
            else -> oldItem::class == newItem::class
        }

    override fun areContentsTheSame(oldItem: SerNewsViewEntity, newItem: SerNewsViewEntity): Boolean =
        oldItem == newItem
}
