/*
 * Sets a station row's switch to checked exactly when the tag list contains the holder's
 * notification id.
 */
package app.alerts

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer

class StationTagsObserver(
    private val holder: StationAlertsAdapter.StationViewHolder
) : Observer<List<String>> {

    override fun onChanged(tags: List<String>) {
        var binding = holder.binding
        (binding.bodyView as SwitchCompat).isChecked = tags.contains(holder.notification.id)
    }
}
