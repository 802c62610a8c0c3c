package app.bulletin

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity

/**
 * Bulletins are the same item when their audio ids match, and unchanged when equal.
 */
class BulletinDiffCallback : DiffUtil.ItemCallback<BulletinEntity>() {
    override fun areItemsTheSame(oldItem: BulletinEntity, newItem: BulletinEntity): Boolean =
        oldItem.audioId == newItem.audioId

    override fun areContentsTheSame(oldItem: BulletinEntity, newItem: BulletinEntity): Boolean =
        oldItem == newItem
}
