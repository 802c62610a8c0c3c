/*
 * Lists search programs in a RecyclerView and picks per item between the plain row and an extended
 * card. getItemViewType picks the layout, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it and sets clicks that go to programListener.
 */
package app.search.programs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import base.BaseViewHolder
import app.binding.ActionCardBinding
import app.binding.TwoTextImageBinding
import coil.Coil
import coil.request.ImageRequest
import android.view.View
import androidx.viewbinding.ViewBindings
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment

class SearchProgramsAdapter() : ListAdapter<SearchProgramEntity, BaseViewHolder>(
    SearchProgramDiffCallback()
) {

    /**
     * The value is read on each bind, so a change reaches only rows bound later, and null gives
     * clicks that do nothing.
     */
    var programListener: SearchProgramFragment? = null


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Type 1 and any unknown type bind as the plain row. The casts rely on onCreateViewHolder
        // having built the matching holder for the same type.
        when(getItemViewType(position)) {
            1 -> {
                (holder as ProgramViewHolder).bind(getItem(position), programListener)
            }
            2 -> {
                val extendedHolder = holder as ExtendedProgramViewHolder
                val program = getItem(position)
                val listener = programListener
                val binding = extendedHolder.binding
                (binding.subtitleText as TextView).text = program.programName

                // Unlike ProgramViewHolder, an empty presenter leaves the title view visible with
                // empty text.
                val programSubtitle = if(program.programPresenter.length > 0) {
                    "con " + program.programPresenter
                } else ""

                (binding.titleText as TextView).text = programSubtitle

                val imageView = binding.imageView
                // A null or empty podcastImage falls back to programImage, as in the plain row.
                val url = program.podcastImage?.takeUnless { it.isEmpty() } ?: program.programImage

                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context).apply {
                    data(url)
                    target(imageView)
                }.build()
                // The load runs asynchronously. The card's click below uses ProgramClickListener
                // code 0, so it navigates just as the plain row does.
                imageLoader.enqueue(request)

                (binding.cardView as CardView).setOnClickListener(ProgramClickListener(0, program, listener))
            }
            else -> (holder as ProgramViewHolder).bind(getItem(position), programListener)
        }
    }

    /**
     * Any id other than "001000", including null, gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        // Programs of station 001000 use the extended card layout
        return if(getItem(position).radioStationId == "001000") {
            2
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        when(viewType) {
            1 -> {
                return ProgramViewHolder(
                    TwoTextImageBinding.inflate(inflater, parent)
                )
            }
            2 -> {
                // The view is not attached to parent here, since RecyclerView attaches holder
                // views itself.
                val view = inflater.inflate(R.layout.search_program_extended_item, parent, false)
                // The root must be a ConstraintLayout or this cast throws before any lookup.
                val layout = view as ConstraintLayout
                // missingId is moved forward before each lookup, so the exception names the first
                // view that is missing. For example, a layout without titleText2 reports
                // R.id.titleText2.
                var missingId = R.id.searchCardView
                val cardView = ViewBindings.findChildViewById<View>(view, R.id.searchCardView) as CardView?
                if (cardView != null) {
                    missingId = R.id.imageView2
                    val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView2) as AppCompatImageView?
                    if (imageView != null) {
                        missingId = R.id.titleText2
                        val firstText = ViewBindings.findChildViewById<View>(view, R.id.titleText2) as TextView?
                        if (firstText != null) {
                            missingId = R.id.detailText
                            val secondText = ViewBindings.findChildViewById<View>(view, R.id.detailText) as TextView?
                            if (secondText != null) {
                                // The binding receives the root, card, image, titleText2 and
                                // detailText in that order, plus the constant 1.
                                return ExtendedProgramViewHolder(
                                    ActionCardBinding(layout, cardView, imageView, firstText, secondText, 1)
                                )
                            }
                        }
                    }
                }
                // This is reached only when one of the four lookups returned null. getResourceName
                // turns the id into a readable name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> return ProgramViewHolder(
                TwoTextImageBinding.inflate(inflater, parent)
            )
        }
    }
}
