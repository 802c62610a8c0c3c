/*
 * Checks a common alert row's switch only while the observed tag list holds that row's alert id.
 */
package app.alerts

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer

class CommonAlertObserver(val holder: MyAlertsAdapter.CommonAlertViewHolder) : Observer<List<String>> {
	override fun onChanged(tags: List<String>) {
		val item = holder.item
		
		(holder.binding.secondaryView as SwitchCompat).isChecked = tags.contains(item.alert.id)
	}
}
