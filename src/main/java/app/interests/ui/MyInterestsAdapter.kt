/*
 * Shows categories in a RecyclerView, each row a label and a switch reflecting the category's
 * active flag. Rows are diffed by CategoryDiffCallback and built into MyInterestsViewHolder
 * instances. Each switch change goes to a CountdownAction holding the row's item and the fragment.
 */
package app.interests.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.nordetor.ser.common.entities.CategoryEntity
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import databinding.ItemInterestBinding
import holders.BaseViewHolder
import inflater.LayoutInflaterHelper
import android.view.View
import androidx.viewbinding.ViewBindings

class MyInterestsAdapter : ListAdapter<CategoryEntity, BaseViewHolder>(CategoryDiffCallback()) {

    /**
     * Read at each bind and handed to that row's listener, so rows bound while it is null get a
     * listener with a null fragment.
     */
    var fragment: MyInterestsFragment? = null

    // Inflates the item layout and binds its child views, failing when one of them is missing.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, 2131558896, parent, false)
        // Tracks which child lookup failed, so the exception names the first missing view.
        var missingId = 2131363317
        val toggle = ViewBindings.findChildViewById<View>(view, 2131363317) as SwitchCompat?
        if (toggle != null) {
            missingId = 2131363576
            val text = ViewBindings.findChildViewById<View>(view, 2131363576) as TextView?
            if (text != null) {
                val binding = ItemInterestBinding(view as ConstraintLayout, toggle, text)
                return MyInterestsViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val myViewHolder = holder as MyInterestsViewHolder
        val currentItem = getItem(position)

        val listener = CountdownAction(currentItem, fragment)
        myViewHolder.binding.let {
            it.text.text = currentItem.name
            it.toggle.apply {
                // Clearing the listener before setting isChecked stops a recycled row's previous
                // listener from firing on this programmatic change.
                setOnCheckedChangeListener(null)
                isChecked = currentItem.active
                setOnCheckedChangeListener(listener)
            }
        }
    }
}
