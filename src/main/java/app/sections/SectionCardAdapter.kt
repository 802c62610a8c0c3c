/*
 * Shows section cards in a list adapter that compares items with DiffUtil. onCreateViewHolder
 * inflates section_card_item, looks up the button, image and title views, and wraps them in a
 * SwitchListBinding inside a SectionOptionsViewHolder. onBindViewHolder loads the image with Coil,
 * sets the title text, and attaches two click listeners, each given the adapter and the bound
 * item. The sectionPressed and sectionOptionsPressed lambdas are kept as public properties.
 */
package app.sections

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.SwitchListBinding
import app.home.listeners.ActionClickListener
import app.podcast.list.DispatchingClickListener
import coil.load
import com.nordetor.ser.R
import views.LayoutInflaterHelper
import android.view.View
import androidx.viewbinding.ViewBindings
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel

class SectionCardAdapter(val sectionPressed: (SectionModel) -> Any?, val sectionOptionsPressed: (SectionModel) -> Any?) : ListAdapter<SectionModel, ViewHolder>(SectionDiffCallback()) {

    inner class SectionOptionsViewHolder(val binding: SwitchListBinding) : ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.section_card_item, parent, false)
        // Tracks which required view is being looked up, for the error message
        var missingId = R.id.sectionCardButton
        val button = ViewBindings.findChildViewById<View>(view, R.id.sectionCardButton) as AppCompatImageButton?
        if (button != null) {
            // missingId is moved forward just before each lookup, so the exception names the first
            // view that was absent rather than the last one checked.
            missingId = R.id.sectionCardImage
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.sectionCardImage) as AppCompatImageView?
            if (imageView != null) {
                missingId = R.id.sectionCardTitle
                val textView = ViewBindings.findChildViewById<View>(view, R.id.sectionCardTitle) as AppCompatTextView?
                if (textView != null) {
                    // onBindViewHolder casts this binding's fields back to image view, text view
                    // and image button, so these three views must keep these types or binding
                    // fails with a ClassCastException.
                    val binding = SwitchListBinding(view as ConstraintLayout, button, imageView, textView, 1)
                    return SectionOptionsViewHolder(binding)
                }
            }
        }
        /**
         * This is reached only when a lookup returned null; for example, a layout without the
         * image view throws with the resource name of sectionCardImage.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = getItem(position)
        if (item != null) {
            // The cast holds because onCreateViewHolder returns only SectionOptionsViewHolder.
            with((holder as SectionOptionsViewHolder).binding) {
                val imageView = titleText as AppCompatImageView
                // When the section image is empty, the podcast image is loaded instead.
                val url = item.image.ifEmpty { item.podcastImage }
                // Coil loads the URL asynchronously into the image view, so the picture can appear
                // after the row is already on screen.
                imageView.load(url)
                (recyclerView as AppCompatTextView).text = item.title
                (titleText as AppCompatImageView).setOnClickListener(DispatchingClickListener(1, this@SectionCardAdapter, item))
                (switchControl as AppCompatImageButton).setOnClickListener(ActionClickListener(1, this@SectionCardAdapter, item))

            }
        }
    }

    /**
     * Both checks use equals, so an item whose fields change counts as one removed and one
     * inserted, not as changed. areContentsTheSame is reached only for items that are already
     * equal, so it always returns true.
     */
    class SectionDiffCallback : DiffUtil.ItemCallback<SectionModel>() {
        override fun areItemsTheSame(oldItem: SectionModel, newItem: SectionModel): Boolean {
            return oldItem.equals(newItem)
        }

        override fun areContentsTheSame(oldItem: SectionModel, newItem: SectionModel): Boolean {
            return oldItem.equals(newItem)
        }
    }
}
