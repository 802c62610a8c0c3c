/*
 * Shows program cards inside one carousel row of MiviRaSectionAdapter. The path is the same as for
 * podcast cards: onCreateViewHolder inflates program_card and checks each required child by id,
 * and onBindViewHolder fills text and the Coil image and forwards taps to sectionAdapter.openItem.
 * There is no placeholder or visibility handling here.
 */
package mivira.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardBinding
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.Card
import android.view.View
import androidx.viewbinding.ViewBindings
import views.LayoutInflaterHelper

class ProgramCardAdapter : ListAdapter<Card, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Card>() {
        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean = oldItem == newItem
        /**
         * Whole-object equality is the identity, so an edited card is replaced rather than updated
         * in place.
         */
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean = oldItem == newItem
    }
) {
    var sectionAdapter: MiviRaSectionAdapter? = null

    inner class ProgramCardViewHolder(val binding: ActionCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.program_card, parent, false)
        val layout = view as ConstraintLayout
        // Se guarda el id de la vista buscada para el mensaje de error si falta
        var missingId = R.id.cardView
        /**
         * Lookup order is cardView, imageView2, titleText2, detailText; missingId names the first
         * view that is absent.
         */
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.cardView) as CardView?
        if (cardView != null) {
            missingId = R.id.imageView2
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView2) as AppCompatImageView?
            if (imageView != null) {
                missingId = R.id.titleText2
                val titleText = ViewBindings.findChildViewById<View>(view, R.id.titleText2) as TextView?
                if (titleText != null) {
                    missingId = R.id.detailText
                    val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.detailText) as TextView?
                    if (subtitleText != null) {
                        val binding = ActionCardBinding(layout, cardView, imageView, titleText, subtitleText, 0)
                        return ProgramCardViewHolder(binding)
                    }
                }
            }
        }
        /**
         * Reached only when one of the lookups above failed.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val innerHolder = holder as ProgramCardViewHolder
        val data = getItem(position)
        // A null item leaves the holder untouched. Otherwise the subtitle view shows programTitle
        // and the title view shows programPresenter.
        if (data != null) {
            (innerHolder.binding.subtitleText as TextView).text = data.programTitle
            (innerHolder.binding.titleText as TextView).text = data.programPresenter
            val imageView = innerHolder.binding.imageView
            // Carga asíncrona de la imagen en imageView
            val imageLoader = coil.Coil.imageLoader(imageView.context)
            // Only data.image is loaded here, with no podcastImage fallback.
            val request = coil.request.ImageRequest.Builder(imageView.context).data(data.image).target(imageView).build()
            imageLoader.enqueue(request)
            (innerHolder.binding.cardView as CardView).setOnClickListener {
                // For example, "program_7" yields "7". An id without the prefix is passed
                // unchanged.
                val idPodcast = data.id.substringAfter("program_")
                val type = data.type
                val t = data.title
                val titleCarrusel = data.titleCarrusel
                // Does nothing while sectionAdapter is null.
                sectionAdapter?.openItem(idPodcast, type, t, titleCarrusel)
            }
        }
    }
}
