/*
 * Shows search suggestion strings in a RecyclerView. Each row's label is set to its string, and
 * tapping the row sends that string to searchDialog through ClickDispatcher kind 0. Each listener
 * keeps the dialog that was set when the row was bound, so rows bound while searchDialog is null
 * ignore taps.
 */
package app.search.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.GroupedContentBinding
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog
import views.LayoutInflaterHelper
import android.view.View
import androidx.viewbinding.ViewBindings

class SearchResultsAdapter : ListAdapter<String, BaseViewHolder>(SearchDiffCallback()) {

    var searchDialog: SearchDialog? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder below.
        val itemHolder = holder as SearchItemViewHolder
        val s = getItem(position)
        val dialog = searchDialog
        val binding = itemHolder.binding
        (binding.label as TextView).text = s
        (binding.itemContainer as ConstraintLayout).setOnClickListener(ClickDispatcher(0, dialog, s))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.search_suggestion_item, parent, false)
        val layout = view as ConstraintLayout
        // Id of the first required child view that could not be found
        var missingId = R.id.search_suggestion_icon
        // The icon is checked first and then the label. missingId follows which lookup failed, so
        // the exception names that view.
        if (ViewBindings.findChildViewById<View>(view, R.id.search_suggestion_icon) as AppCompatImageView? != null) {
            missingId = R.id.search_suggestion_text
            val label = ViewBindings.findChildViewById<View>(view, R.id.search_suggestion_text) as TextView?
            if (label != null) {
                // The icon is not kept; the root layout fills both the root and the item container
                // slots.
                val binding = GroupedContentBinding(layout, layout, label, 0)
                return SearchItemViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
