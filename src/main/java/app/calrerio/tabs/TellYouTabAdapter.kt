/*
 * Renders a list of tell-you tab entities, one row per entity, colouring each row by its selected
 * flag and wiring a click listener that carries the row position, the entity and the shared
 * recycler view. onCreateViewHolder inflates the row layout and wraps it in a binding and a
 * TabItemViewHolder. onBindViewHolder then casts back to that holder type, so the two methods must
 * stay in step.
 */
package app.calrerio.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrivacyPolicyBinding
import androidx.core.content.res.ResourcesCompat
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity
import android.view.View
import androidx.viewbinding.ViewBindings

class TellYouTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder; replacing this list here does not notify
     * the adapter.
     */
    var items: List<SerTellYouTabEntity> = emptyList()
    /**
     * Handed as it stands to every row's click listener, so it may still be null when rows bind.
     */
    var recyclerView: CalreRioRecyclerView? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The cast holds because onCreateViewHolder returns a TabItemViewHolder for every view
        // type.
        with(holder as TabItemViewHolder) {

            // Background and text colours for the selected and unselected tab
            val textColorId: Int
            if (item.isSelected) {
                (binding.container as ConstraintLayout).setBackgroundResource(R.color.tell_you_tab_selected)
                textColorId = R.color.tell_you_tab_selected_text
            } else {
                (binding.container as ConstraintLayout).setBackgroundResource(R.color.tell_you_tab)
                textColorId = R.color.tell_you_tab_text
            }

            (binding.name as TextView).setTextColor(
                ResourcesCompat.getColor(
                    itemView.context.resources,
                    textColorId,
                    null
                )
            )

            (binding.name as TextView).text = item.name
            (binding.container as ConstraintLayout).setOnClickListener(
                IndexedClickListener5(
                    position,
                    0,
                    item,
                    recyclerView
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cover_tells_you_tab_item, parent, false)
        val layout = view as ConstraintLayout
        // A layout without the name view fails at once with a NullPointerException naming the
        // missing ID.
        val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
        if (name == null) {
            val message = "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
            throw NullPointerException(message)
        }
        val binding = PrivacyPolicyBinding(layout, layout, name, 1)
        return TabItemViewHolder(binding)
    }
}
