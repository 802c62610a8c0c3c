/*
 * Binds programme models to list rows. onCreateViewHolder inflates the row layout, checks that
 * each required child view exists, and wraps them in a binding held by a ProgramDescriptionHolder.
 * onBindViewHolder fills in the title, presenters and image, then attaches click listeners for the
 * row and its action icon. The private extension properties give the binding's and model's generic
 * field names the meaning used here, and the holder keeps a back-reference to this adapter. Items
 * are compared through ProgramDiffCallback, which ListAdapter uses to update only the changed
 * rows.
 */
package app.ui.programs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import bindings.ListItemBinding
import app.search.ui.ClickDispatcher
import app.ui.programs.ProgramAdapter.ProgramDiffCallback
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import base.BaseViewHolder
import views.LayoutInflaterHelper
import androidx.viewbinding.ViewBindings

/** The row's views and the programme's fields under the names this adapter reads. */
private val ListItemBinding.titleText get() = firstText
private val ListItemBinding.presentersText get() = secondText
private val ListItemBinding.programImage get() = bottom
private val ListItemBinding.itemContainer get() = first
private val ListItemBinding.actionImage get() = second
private val ProgramModel.podcastName get() = title
private val ProgramModel.presenters get() = presenter
private val ProgramModel.defaultUrlImage get() = podcastImage
private var ProgramDescriptionHolder.adapter
    get() = holder
    set(value) { holder = value }

class ProgramListAdapter :
    ListAdapter<ProgramModel, BaseViewHolder>(ProgramDiffCallback()) {

    /**
     * Must be assigned before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: ProgramListFragment

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val programHolder = holder as ProgramDescriptionHolder
        val model = getItem(position)
        val binding = programHolder.binding
        binding.titleText.text = model.podcastName
        val presentersText = binding.presentersText
        val presenters = model.presenters
        // The "con " prefix is written even when presenters is empty, but the view is then GONE,
        // so nothing shows.
        presentersText.visibility = if (presenters.length > 0) View.VISIBLE else View.GONE
        presentersText.text = "con " + presenters
        val programImage = binding.programImage as AppCompatImageView
        val urlImage = model.urlImage
        // Falls back to the default image when no specific one is set
        val imageUrl = if (urlImage.length == 0) model.defaultUrlImage else urlImage
        val imageLoader = coil.Coil.imageLoader(programImage.context)
        val requestBuilder = coil.request.ImageRequest.Builder(programImage.context)
        requestBuilder.data(imageUrl)
        requestBuilder.target(programImage)
        // Coil loads the chosen URL into programImage through its enqueued request. For example,
        // an empty urlImage makes it request the podcastImage URL instead.
        imageLoader.enqueue(requestBuilder.build())
        (binding.itemContainer as ConstraintLayout).setOnClickListener(ProgramClickListener(0, programHolder, model))
        (binding.actionImage as AppCompatImageView).setOnClickListener(ClickDispatcher(2, programHolder, model))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.program_list_item, parent, false)
        // missingId always holds the ID currently being looked up, so the exception names the
        // first absent view. For example, a layout without firstImage fails with firstImage in the
        // message.
        var missingId = R.id.containerLayout
        val container = ViewBindings.findChildViewById<View>(view, R.id.containerLayout) as ConstraintLayout?
        if (container != null) {
            missingId = R.id.podcastContent
            // podcastContent is only checked for presence and is not passed into the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.podcastContent) as ConstraintLayout? != null) {
                missingId = R.id.firstImage
                val firstImage = ViewBindings.findChildViewById<View>(view, R.id.firstImage) as AppCompatImageView?
                if (firstImage != null) {
                    missingId = R.id.optionsIcon
                    val secondImage = ViewBindings.findChildViewById<View>(view, R.id.optionsIcon) as AppCompatImageView?
                    if (secondImage != null) {
                        missingId = R.id.firstText
                        val firstText = ViewBindings.findChildViewById<View>(view, R.id.firstText) as TextView?
                        if (firstText != null) {
                            missingId = R.id.secondText
                            val secondText = ViewBindings.findChildViewById<View>(view, R.id.secondText) as TextView?
                            if (secondText != null) {
                                val root = view as ConstraintLayout
                                val binding = ListItemBinding(root, container, firstImage, secondImage, firstText, secondText, 1)
                                val holder = ProgramDescriptionHolder(binding)
                                // Gives the holder its reference back to this adapter before the
                                // holder is returned.
                                holder.adapter = this
                                return holder
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
