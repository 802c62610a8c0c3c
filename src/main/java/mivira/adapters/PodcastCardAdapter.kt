/*
 * Shows podcast cards inside one carousel row of MiviRaSectionAdapter. onCreateViewHolder inflates
 * podcast_card and looks up each required child by id, failing with the first missing one.
 * onBindViewHolder sets the visible views, loads the image with Coil, and routes taps to
 * sectionAdapter.openItem. sectionAdapter is assigned by the section adapter on each bind; while
 * it is null, taps do nothing.
 */
package mivira.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PodcastCardBinding
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.Card
import android.view.View
import androidx.viewbinding.ViewBindings
import views.LayoutInflaterHelper

class PodcastCardAdapter : ListAdapter<Card, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Card>() {
        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean = oldItem == newItem
        /**
         * Items count as the same only when fully equal, so any changed field makes DiffUtil
         * remove and insert the card instead of updating it in place.
         */
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean = oldItem == newItem
    }
) {
    // Back reference used only to forward card taps to openItem.
    var sectionAdapter: MiviRaSectionAdapter? = null

    inner class PodcastCardViewHolder(val binding: PodcastCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.podcast_card, parent, false)
        val layout = view as ConstraintLayout
        // Se guarda el id de la vista buscada para el mensaje de error si falta
        var missingId = R.id.cardView
        /**
         * Views are checked in the order cardView, placeholderImage, imageView2, titleText2,
         * detailText, and the first null stops the chain.
         */
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.cardView) as CardView?
        if (cardView != null) {
            missingId = R.id.placeholderImage
            val placeholderImage = ViewBindings.findChildViewById<View>(view, R.id.placeholderImage) as AppCompatImageView?
            if (placeholderImage != null) {
                missingId = R.id.imageView2
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView2) as AppCompatImageView?
                if (imageView != null) {
                    missingId = R.id.titleText2
                    val presenterText = ViewBindings.findChildViewById<View>(view, R.id.titleText2) as TextView?
                    if (presenterText != null) {
                        missingId = R.id.detailText
                        val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.detailText) as TextView?
                        if (subtitleText != null) {
                            val binding = PodcastCardBinding(
                                layout,
                                cardView,
                                placeholderImage,
                                imageView,
                                presenterText,
                                subtitleText
                            )
                            return PodcastCardViewHolder(binding)
                        }
                    }
                }
            }
        }
        /**
         * Reached only when a lookup above returned null, since full success returns earlier. The
         * message names the view recorded in missingId.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val innerHolder = holder as PodcastCardViewHolder
        val data = getItem(position)
        if (data != null) {
            // The subtitle, placeholder and presenter views are shown only when the card has no
            // podcastImage, and hidden otherwise.
            val isEmpty = data.podcastImage.isEmpty()

            innerHolder.binding.subtitleText.isVisible = isEmpty
            innerHolder.binding.placeholderImage.isVisible = isEmpty
            innerHolder.binding.presenterText.isVisible = isEmpty
            val imageView = innerHolder.binding.imageView
            // For example, an empty podcastImage loads data.image instead; a non-empty one is used
            // as is.
            val imageUrl = data.podcastImage.ifEmpty { data.image }
            // Carga asíncrona de la imagen en imageView
            val imageLoader = coil.Coil.imageLoader(imageView.context)
            // The request targets imageView directly and is enqueued, so the image loads
            // asynchronously after binding returns.
            val request = coil.request.ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView).build()
            imageLoader.enqueue(request)

            // An empty presenter gives an empty text rather than a bare "con".
            val presenterText = if (data.programPresenter.isNotEmpty()) "con ${data.programPresenter}" else ""
            innerHolder.binding.presenterText.text = presenterText

            innerHolder.binding.cardView.setOnClickListener {
                // For example, "podcast_42" yields "42". An id without the prefix is passed whole,
                // because substringAfter returns the original string when the delimiter is
                // missing.
                val idPodcast = data.id.substringAfter("podcast_")
                val type = data.type
                val t = data.title
                val titleCarrusel = data.titleCarrusel
                sectionAdapter?.openItem(idPodcast, type, t, titleCarrusel)
            }
        }
    }
}
