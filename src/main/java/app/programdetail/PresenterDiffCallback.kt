package app.programdetail

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.programDetail.PresenterEntity

/**
 * Presenters are told apart by name; a row is redrawn when any of its fields changes.
 */
class PresenterDiffCallback : DiffUtil.ItemCallback<PresenterEntity>() {
    override fun areItemsTheSame(oldItem: PresenterEntity, newItem: PresenterEntity): Boolean =
        oldItem.presenterName == newItem.presenterName

    override fun areContentsTheSame(oldItem: PresenterEntity, newItem: PresenterEntity): Boolean =
        oldItem == newItem
}
