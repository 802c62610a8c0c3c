/*
 * Mirrors subscription state on a section row: the switch is checked and the nested list is shown
 * only if some notification id of the section is in the tags.
 */
package app.alerts

import androidx.appcompat.widget.SwitchCompat
import android.view.View
import androidx.lifecycle.Observer

class SectionTagsObserver(
    private val holder: SectionAlertsAdapter.SectionViewHolder
) : Observer<List<String>> {

    override fun onChanged(tags: List<String>) {
        var notifications = holder.notifications
        // For example, tags [a] with ids [b, a] give true, and an empty notification list always
        // gives false.
        var active = notifications.any { tags.contains(it.id) }
        var binding = holder.binding
        (binding.switchControl as SwitchCompat).isChecked = active
        binding.recyclerView.visibility = if (active) View.VISIBLE else View.GONE
    }
}
