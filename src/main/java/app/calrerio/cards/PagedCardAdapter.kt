/*
 * Shows paged cards in a list. Each row is inflated from local_podcast_card, and its four required
 * child views are looked up by hand into a CardBinding. Binding a row loads an image with Coil and
 * wires the title, image and action clicks, which all go to recyclerView. Set recyclerView before
 * rows are bound, because each listener captures its value at bind time.
 */
package app.calrerio.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.home.listeners.ViewClickDispatcher
import cardbindings.CardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import base.BaseViewHolder
import coil.Coil
import coil.request.ImageRequest
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * diffCallback decides which CardPaged entries submitList treats as the same item and as
 * unchanged.
 */
class PagedCardAdapter(diffCallback: DiffUtil.ItemCallback<CardPaged>) : ListAdapter<CardPaged, BaseViewHolder>(diffCallback) {
    /**
     * Host that receives card clicks; while it is null, title and image clicks do nothing because
     * openCardDetail skips a null callback.
     */
    var recyclerView: CalreRioRecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.local_podcast_card, parent, false)
        // Id of the child view reported when a required view is missing
        var missingId = R.id.cardTitle
        // Views are looked up in layout order, and missingId moves to each id before its lookup,
        // so the exception names the first view that is absent. Example: if the title and image
        // are found but the action view is not, the message names cardAction.
        val firstText = ViewBindings.findChildViewById<View>(view, R.id.cardTitle) as TextView?
        if (firstText != null) {
            missingId = R.id.cardImage
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.cardImage) as ShapeableImageView?
            if (imageView != null) {
                missingId = R.id.cardAction
                val actionView = ViewBindings.findChildViewById<View>(view, R.id.cardAction) as AppCompatImageView?
                if (actionView != null) {
                    missingId = R.id.cardDescription
                    val secondText = ViewBindings.findChildViewById<View>(view, R.id.cardDescription) as TextView?
                    if (secondText != null) {
                        val binding = CardBinding(view as ConstraintLayout, firstText, imageView, actionView, secondText)
                        return CardViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val cardHolder = holder as CardViewHolder
        val item = getItem(position)
        val binding = cardHolder.binding
        with(item) {
            // A podcastImage that is present wins; a null or empty one falls back to image. Every
            // bind enqueues a new Coil request for the same view.
            if (podcastImage.isNullOrEmpty()) {
                val imageView = binding.image as ShapeableImageView
                val loader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(image)
                request.target(imageView)
                loader.enqueue(request.build())
            } else {
                val imageView = binding.image as ShapeableImageView
                val loader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(podcastImage)
                request.target(imageView)
                loader.enqueue(request.build())
            }
            binding.title.text = programTitle
            // Kind 0 selects the openCardDetail path in both card listeners. recyclerView is read
            // now, so changing it later does not affect rows that are already bound.
            binding.title.setOnClickListener(CardClickListener(cardHolder, item, recyclerView, 0))
            binding.description.text = description
            (binding.image as ShapeableImageView).setOnClickListener(CardImageClickListener(cardHolder, item, recyclerView, 0))
            (binding.action as AppCompatImageView).setOnClickListener(ViewClickDispatcher(2, recyclerView, item))
        }
    }
}
