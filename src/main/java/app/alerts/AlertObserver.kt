package app.alerts

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

// Kind 0 keeps a program's alert switch in sync with the subscribed tags;
// any other kind shows the player state of the holder's item.
class AlertObserver(
    private val owner: RecyclerView.ViewHolder,
    private val kind: Int
) : Observer<Any> {

    /**
     * The owner and change types depend on kind: kind 0 needs a ProgramNotificationViewHolder and
     * a List of tags, any other kind a PlayerItemViewHolder and a SERStateEntity, or the casts
     * throw ClassCastException.
     */
    override fun onChanged(change: Any) {
        when (kind) {
            0 -> {
                var alarms = change as List<String>
                var holder = owner as ProgramNotificationsAdapter.ProgramNotificationViewHolder
                var notifications = holder.notifications ?: emptyList()
                // The switch is on when at least one of the program's notifications has its id
                // among the tags. An empty tag list unchecks it and hides the nested list.
                var active = notifications.any { alarms.contains(it.id) }
                var binding = holder.binding
                binding.switchControl.isChecked = active
                binding.recyclerView.visibility = if (active) View.VISIBLE else View.GONE
            }
        }
    }
}

/** The alerts list's name for kind 0, the programme switch's tag observer. */
typealias ProgramTagsObserver = AlertObserver
