/*
 * Shows a list of presenters as rows with a name and a round avatar, and ListAdapter diffs list
 * updates with PresenterDiffCallback. onCreateViewHolder inflates the row layout and looks up each
 * required child by id before it builds a PresenterBinding. onBindViewHolder then fills the name
 * and either paints a plain background or queues an image load through Coil's shared image loader.
 */
package app.programdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.programDetail.PresenterEntity
import databinding.PresenterBinding
import android.view.View
import androidx.viewbinding.ViewBindings

class PresenterAdapter : ListAdapter<PresenterEntity, PresenterViewHolder>(PresenterDiffCallback()) {

    override fun onBindViewHolder(holder: PresenterViewHolder, position: Int) {
        val presenter = getItem(position)
        holder.binding.presenterName.text = presenter.presenterName
        // An empty image string means there is no avatar: the view only gets the window background
        // color, and no image request is queued.
        if (presenter.presenterImage.isEmpty()) {
            holder.binding.presenterImage.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.windowBackground))
        } else {
            val imageView = holder.binding.presenterImage
            val imageLoader = imageView.context.imageLoader
            // The builder is set up step by step and only built at enqueue time, after the data
            // and the target are in place.
            val request = ImageRequest.Builder(imageView.context)
            // Presenter avatars are loaded with a single transformation applied
            request.transformations(CircleCropTransformation())
            request.data(presenter.presenterImage)
            request.target(imageView)
            // enqueue returns at once; Coil sets the loaded, circle-cropped image on imageView
            // when the load finishes.
            imageLoader.enqueue(request.build())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresenterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_presenter, parent, false)
        // The row layout's root must be a ConstraintLayout, because any other root type makes this
        // cast throw.
        val layout = view as ConstraintLayout
        // missingId always holds the id being checked, so the exception below names the first
        // child that is absent, in the order card, image, name.
        var missingId = R.id.presenter_card
        if ((ViewBindings.findChildViewById<View>(view, R.id.presenter_card) as CardView?) != null) {
            missingId = R.id.imageView2
            val image = ViewBindings.findChildViewById<View>(view, R.id.imageView2) as AppCompatImageView?
            if (image != null) {
                missingId = R.id.presenter_name
                val name = ViewBindings.findChildViewById<View>(view, R.id.presenter_name) as TextView?
                if (name != null) {
                    // The card is only checked for presence; the binding keeps the root, the image
                    // view and the name view.
                    return PresenterViewHolder(PresenterBinding(layout, image, name))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
