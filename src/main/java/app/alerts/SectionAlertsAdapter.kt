/*
 * Lists alert sections, each row showing a programme name, a switch and a nested
 * NotificationsAdapter list of that section's notifications. Every row's SectionTagsObserver
 * watches the shared tagsLD and checks the switch, showing the nested list, when any of the
 * section's notification ids is a subscribed tag. Toggles go through SectionAlertSwitchListener to
 * notificationPressed, and the nested adapters get the same tagsLD and callback.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchListBinding
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.SectionNotificationEntity
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.OriginalPodcastSuccessReference

class SectionAlertsAdapter(
    val tagsLD: MutableLiveData<List<String>>,
    val notificationPressed: OriginalPodcastSuccessReference
) : ListAdapter<SectionNotificationEntity, SectionAlertsAdapter.SectionViewHolder>(SECTION_DIFF) {

    companion object {
        val SECTION_DIFF : DiffUtil.ItemCallback<SectionNotificationEntity> = SectionDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = 
        SectionViewHolder(SwitchListBinding.inflate(LayoutInflater.from(parent.context), parent))

    /**
     * Order matters here. The old listener is cleared first so that the observer, which LiveData
     * may call at once on observe with the current tags, can set the switch without the change
     * being reported as a user toggle. The new listener is attached only after that.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        var section = getItem(position)
        // This must be set before observing, because the observer reads this lateinit list.
        holder.notifications = section.notifications
        (holder.binding.titleText as TextView).text = section.section.programName
        holder.adapter.programName = section.section.programName
        holder.adapter.setNotifications(section.notifications)
        (holder.binding.switchControl as SwitchCompat).setOnCheckedChangeListener(null)
        // Removing the observer first lets a reused holder re-register, since LiveData rejects the
        // same observer added with a different lifecycle owner.
        tagsLD.removeObserver(holder.observer)
        tagsLD.observe(holder.itemView.context as LifecycleOwner, holder.observer)
        (holder.binding.switchControl as SwitchCompat).setOnCheckedChangeListener(SectionAlertSwitchListener(this, holder, section))
    }

    inner class SectionViewHolder(
        val binding: SwitchListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val adapter = NotificationsAdapter(tagsLD, notificationPressed)
        val observer = SectionTagsObserver(this)
        lateinit var notifications: List<NotificationEntity>

        init {
            (binding.recyclerView as RecyclerView).adapter = adapter
        }
    }
}

/**
 * Both checks compare whole entities, so an edited section counts as a different item rather than
 * a changed one.
 */
private class SectionDiffCallback : DiffUtil.ItemCallback<SectionNotificationEntity>() {
    override fun areItemsTheSame(oldItem: SectionNotificationEntity, newItem: SectionNotificationEntity) =
        oldItem == newItem
    override fun areContentsTheSame(oldItem: SectionNotificationEntity, newItem: SectionNotificationEntity) =
        oldItem == newItem
}
