/*
 * Lists programs that have notifications. Each row holds a title, a switch and a nested
 * NotificationsAdapter for that program's notifications. Every row shares the tags live data and
 * press listener given to this adapter, and each nested adapter gets the same pair. On bind, the
 * switch listener is cleared, the tags observer is registered again, and only then is a new
 * listener set.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.ProgramNotificationEntity
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.AlertPressListener
import app.binding.ProgramAlertBinding

class ProgramNotificationsAdapter(
		val tagsLiveData: LiveData<List<String>>,
		val notificationPressed: AlertPressListener) :
		ListAdapter<ProgramNotificationEntity, ProgramNotificationsAdapter.ProgramNotificationViewHolder>(diffCallback) {
	
	companion object {
		val diffCallback: DiffUtil.ItemCallback<ProgramNotificationEntity> =
				object : DiffUtil.ItemCallback<ProgramNotificationEntity>() {
					override fun areItemsTheSame(
							oldItem: ProgramNotificationEntity,
							newItem: ProgramNotificationEntity): Boolean {
						// Plain equality is used for both checks, so any change to a program entry
						// replaces its row.
						return oldItem == newItem
					}
					
					override fun areContentsTheSame(
							oldItem: ProgramNotificationEntity,
							newItem: ProgramNotificationEntity): Boolean {
						return oldItem == newItem
					}
				}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramNotificationViewHolder {
		return ProgramNotificationViewHolder(ProgramAlertBinding.inflate(LayoutInflater.from(parent.context), parent))
	}
	
	override fun onBindViewHolder(holder: ProgramNotificationViewHolder, position: Int) {
		val item = getItem(position)
		// The holder keeps the program's notification list alongside the nested adapter's copy.
		holder.notifications = item.notifications
		holder.binding.apply {
			(title as TextView).text = item.program.programName
			holder.programAdapter.apply {
				// The name must be set before submitList, since each notification holder copies it
				// when that holder is created.
				this.programName = item.program.programName
				submitList(item.notifications)
			}
			(this.toggle as SwitchCompat).setOnCheckedChangeListener(null)
			with(tagsLiveData) {
				removeObserver(holder.tagsObserver)
				observe(holder.itemView.context as LifecycleOwner, holder.tagsObserver)
			}
			(this.toggle as SwitchCompat).setOnCheckedChangeListener(ProgramAlertSwitchListener(this@ProgramNotificationsAdapter, holder, item))
		}
	}
	
	inner class ProgramNotificationViewHolder(val binding: ProgramAlertBinding) :
			RecyclerView.ViewHolder(binding.root) {
		/**
		 * Created once per holder so bind can remove it before observing again.
		 */
		val tagsObserver = ProgramTagsObserver(this, 0)
		var notifications: List<NotificationEntity>? = null
		/**
		 * Each program row owns its nested adapter, which is attached to the row's list in init
		 * and refilled on every bind.
		 */
		val programAdapter: NotificationsAdapter =
				NotificationsAdapter(tagsLiveData, notificationPressed)
		
		init {
			(binding.list as RecyclerView).adapter = programAdapter
		}
		
	}
}
