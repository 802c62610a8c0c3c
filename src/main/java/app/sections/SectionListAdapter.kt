/*
 * Lists sections as cards that show a title and a subtitle. onCreateViewHolder inflates
 * section_item, checks six child views, and builds a SectionItemBinding from five of them. It
 * returns a SectionViewHolder that points back to this adapter. onBindViewHolder fills in the
 * texts and attaches click listeners that receive the holder and the item. fragment is lateinit,
 * so reading it before it is assigned throws.
 */
package app.sections

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.SectionItemBinding
import com.nordetor.ser.R
import views.LayoutInflaterHelper
import app.home.listeners.ViewClickDispatcher
import app.ui.callbacks.ClickAction
import android.view.View
import androidx.viewbinding.ViewBindings
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel

class SectionListAdapter() : ListAdapter<SectionModel, ViewHolder>(SectionListDiffCallback()) {

    lateinit var fragment: SectionListFragment


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only SectionViewHolder.
        val item = (holder as SectionViewHolder)
        val dog = getItem(position) as SectionModel
        with(item.binding) {
            titleText.text = dog.title
            subtitleText.text = dog.subtitle
            // These listeners receive the holder rather than the adapter; the holder carries the
            // adapter reference set in onCreateViewHolder.
            card.setOnClickListener(ViewClickDispatcher(1, item, dog))
            optionsIcon.setOnClickListener(ClickAction(1, item, dog))
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.section_item, parent, false)
        // Tracks which required view is being looked up, for the error message
        var missingId = R.id.card
        // The card and sectionItemImage views are only checked for presence; neither is passed to
        // the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.card) as CardView? != null) {
            missingId = R.id.containerLayout
            // Despite its name, this variable holds containerLayout, and that layout is what the
            // binding stores as its second argument.
            val card = ViewBindings.findChildViewById<View>(view, R.id.containerLayout) as ConstraintLayout?
            if (card != null) {
                missingId = R.id.optionsIcon
                val optionsIcon = ViewBindings.findChildViewById<View>(view, R.id.optionsIcon) as AppCompatImageView?
                if (optionsIcon != null) {
                    missingId = R.id.sectionItemImage
                    if (ViewBindings.findChildViewById<View>(view, R.id.sectionItemImage) as AppCompatImageView? != null) {
                        missingId = R.id.sectionItemSubtitle
                        val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.sectionItemSubtitle) as TextView?
                        if (subtitleText != null) {
                            missingId = R.id.sectionItemTitle
                            val titleText = ViewBindings.findChildViewById<View>(view, R.id.sectionItemTitle) as TextView?
                            if (titleText != null) {
                                var binding = SectionItemBinding(
                                    view as ConstraintLayout,
                                    card,
                                    optionsIcon,
                                    subtitleText,
                                    titleText
                                )
                                var sectionViewHolder = SectionViewHolder(binding)
                                // Without this the holder's adapter stays null.
                                sectionViewHolder.adapter = this
                                return sectionViewHolder
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any of the six lookups fails, naming the first missing ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
