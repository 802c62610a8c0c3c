/*
 * Forwards a section alert switch toggle to the adapter's notificationPressed callback, passing
 * the holder's notifications, the new state, the section's programme name and a fixed label.
 */
package app.alerts

import android.widget.CompoundButton
import com.nordetor.ser.common.entities.notifications.SectionNotificationEntity

class SectionAlertSwitchListener(
    private val adapter: SectionAlertsAdapter,
    private val holder: SectionAlertsAdapter.SectionViewHolder,
    private val section: SectionNotificationEntity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // holder.notifications is lateinit, and onBindViewHolder sets it before attaching this
        // listener.
        adapter.notificationPressed.onNotificationPressed(
            holder.notifications,
            isChecked,
            section.section.programName,
            "Switch activar alerta"
        )
    }
}
