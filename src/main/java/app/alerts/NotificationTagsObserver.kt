/*
 * Sets a notification row's enabled flag to whether the observed tags contain its notification's
 * id and swaps the check icon to match. The holder's notification must be set first.
 */
package app.alerts

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.nordetor.ser.R

class NotificationTagsObserver :
		Observer<List<String>> {
	val viewHolder: NotificationsAdapter.NotificationViewHolder
	
	constructor(holder: NotificationsAdapter.NotificationViewHolder) {
		viewHolder = holder
	}
	
	override fun onChanged(tags: List<String>) {
		val item = viewHolder.notification
		viewHolder.enabled = tags.contains(item.id)
		(viewHolder.binding.toggle as AppCompatImageView).setImageResource(if (viewHolder.enabled) {
			R.drawable.ic_check_on
		} else {
			R.drawable.ic_check_off
		})
	}
}
