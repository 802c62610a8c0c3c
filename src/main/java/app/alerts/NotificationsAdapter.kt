/*
 * Lists one program's notifications as rows with a check icon. Each row's state comes from the
 * shared tags live data through its holder's observer. Tapping the icon flips the state locally
 * and reports it through ActionClickListener to the press listener. Observers are added on bind
 * and on attach, and removed on detach and on recycle, so a row listens only while it is shown.
 */
package app.alerts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.AlertPressListener
import app.binding.NotificationBinding
import views.LayoutInflaterHelper
import androidx.viewbinding.ViewBindings

class NotificationsAdapter(
		val tagsLiveData: LiveData<List<String>>,
		val notificationPressed: AlertPressListener) :
		ListAdapter<NotificationEntity, NotificationsAdapter.NotificationViewHolder>(diffCallback) {
	
	companion object {
		/**
		 * Equality decides both identity and content, so an edited notification is redrawn as a
		 * new row rather than updated in place.
		 */
		val diffCallback: DiffUtil.ItemCallback<NotificationEntity> =
				object : DiffUtil.ItemCallback<NotificationEntity>() {
					override fun areItemsTheSame(
							oldItem: NotificationEntity,
							newItem: NotificationEntity): Boolean {
						return oldItem == newItem
					}
					
					override fun areContentsTheSame(
							oldItem: NotificationEntity,
							newItem: NotificationEntity): Boolean {
						return oldItem == newItem
					}
				}
	}
	
	/**
	 * Each holder reads this once when it is created, so it must be set before rows are made;
	 * later changes do not reach holders that already exist.
	 */
	var programName: String = ""
	
	/** The section list's name for submitList. */
	fun setNotifications(notifications: List<NotificationEntity>) = submitList(notifications)
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
		val view = LayoutInflaterHelper.inflate(parent, R.layout.notification, parent, false)
		// Each child is looked up in turn so that the first missing ID can be reported.
		var missingId = R.id.notificationToggle
		val toggle = ViewBindings.findChildViewById<View>(view, R.id.notificationToggle) as AppCompatImageView?
		if (toggle != null) {
			missingId = R.id.name2
			val name = ViewBindings.findChildViewById<View>(view, R.id.name2) as TextView?
			if (name != null) {
				val layout = view as ConstraintLayout
				val binding = NotificationBinding(layout, toggle, name, 0)
				return NotificationViewHolder(binding)
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
	
	override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
		val item = getItem(position)
		// This is set before the observer is registered, because observe can deliver the current
		// tags at once and the observer reads this field.
		holder.notification = item
		holder.binding.apply {
			(name as TextView).text = item.name
			// Removing first keeps a reused holder from being registered twice or under two
			// owners.
			with(tagsLiveData) {
				removeObserver(holder.tagsObserver)
				observe(holder.itemView.context as LifecycleOwner, holder.tagsObserver)
			}
			
			(toggle as AppCompatImageView).setOnClickListener(ActionClickListener(holder, this@NotificationsAdapter, item, 0))
		}
	}
	
	/**
	 * This stops a recycled row from reacting to tag changes for a notification it no longer
	 * shows.
	 */
	override fun onViewRecycled(holder: NotificationViewHolder) {
		tagsLiveData.removeObserver(holder.tagsObserver)
		super.onViewRecycled(holder)
	}
	
	inner class NotificationViewHolder(val binding: NotificationBinding) :
			RecyclerView.ViewHolder(binding.root) {
		val tagsObserver = NotificationTagsObserver(this)
		lateinit var notification: NotificationEntity
		var enabled: Boolean = false
		/**
		 * This is copied from the adapter at construction and becomes the program part of the
		 * label in every press report this holder sends.
		 */
		val programName: String = this@NotificationsAdapter.programName
		
		init {
			// Detaching stops updates and re-attaching resumes them, so off-screen rows that are
			// not yet recycled do not listen.
			itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
				override fun onViewAttachedToWindow(v: View) {
					// This is skipped until the first bind has set the notification, which the
					// observer reads.
					if (this@NotificationViewHolder::notification.isInitialized) {
						tagsLiveData.removeObserver(tagsObserver)
						tagsLiveData.observe(v.context as LifecycleOwner, tagsObserver)
					}
				}
				
				override fun onViewDetachedFromWindow(v: View) {
					tagsLiveData.removeObserver(tagsObserver)
				}
			})
		}
	}
}
