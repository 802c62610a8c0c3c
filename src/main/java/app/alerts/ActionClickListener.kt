/*
 * Handles a click whose meaning is chosen by an integer type. With type 0, the arguments are read
 * as a notification row holder, its adapter and the row's notification. The click flips the row's
 * check state, swaps the icon and reports that one notification to the press listener. Any other
 * type does nothing.
 */
package app.alerts

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.notifications.NotificationEntity

// Click listener shared by several screens; the type selects the action and how the arguments are read.
class ActionClickListener(
		val primary: Any?,
		val secondary: Any?,
		val payload: Any?,
		val type: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				val holder = primary as NotificationsAdapter.NotificationViewHolder
				val adapter = secondary as NotificationsAdapter
				val notification = payload as NotificationEntity
				// The flag is flipped first so the icon and the report both use the new state;
				// NotificationTagsObserver later resets it from the live tags.
				holder.enabled = !holder.enabled
				(holder.binding.toggle as AppCompatImageView)
						.setImageResource(if (holder.enabled) {
							R.drawable.ic_check_on
						} else {
							R.drawable.ic_check_off
						})
				adapter.notificationPressed.onAlertPressed(
						listOf(notification),
						holder.enabled,
						"${holder.programName} - ${notification.name}",
						"Check activar alerta")
			}
			
		}
	}
}
