/*
 * Reports a programme alert switch toggle to the adapter's notificationPressed callback, passing
 * the holder's notifications, the new checked state, the programme name and a fixed label.
 */
package app.alerts

import android.widget.CompoundButton
import com.nordetor.ser.common.entities.notifications.ProgramNotificationEntity

class ProgramAlertSwitchListener(
    private val adapter: ProgramNotificationsAdapter,
    private val holder: ProgramNotificationsAdapter.ProgramNotificationViewHolder,
    private val notification: ProgramNotificationEntity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null notifications list on the holder is sent as an empty list.
        adapter.notificationPressed.onNotificationPressed(
            holder.notifications.orEmpty(),
            isChecked,
            notification.program.programName,
            "Switch activar alerta"
        )
    }
}
