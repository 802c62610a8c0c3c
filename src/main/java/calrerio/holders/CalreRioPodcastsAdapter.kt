/*
 * Shows featured podcasts as cards in a nested RecyclerView. The owner must assign items and
 * callback before the adapter is attached. onCreateViewHolder hands callback to each
 * FeaturedPodcastViewHolder, and both binding and the item count read items rather than the
 * ListAdapter's submitted list. Each bind sets the card's corner radius, picks an image, shows the
 * name and wires click listeners to the holder and podcast.
 */
package calrerio.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.CardItemBinding
import app.home.audio.ContentClickListener
import app.search.ui.ClickDispatcher
import base.BaseViewHolder
import coil.load
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import utils.ScreenUtils

class CalreRioPodcastsAdapter(diffCallback: DiffUtil.ItemCallback<FeaturedPodcastsEntity>) :
    ListAdapter<FeaturedPodcastsEntity, BaseViewHolder>(diffCallback) {

    lateinit var items: ArrayList<FeaturedPodcastsEntity>
    lateinit var callback: CalreRioRecyclerView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeaturedPodcastViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FeaturedPodcastViewHolder
        // instances.
        val viewHolder = holder as FeaturedPodcastViewHolder
        val podcast = items[position]

        with(viewHolder.binding) {
            cardView.radius = ScreenUtils.dpToPx(12).toFloat()

            // Falls back to image when podcastImage is empty.
            val img = if (podcast.podcastImage.isEmpty()) podcast.image else podcast.podcastImage

            // The card_item layout holds a text view as overlay; the image loads only where the
            // overlay is an image view.
            (overlayView as? ImageView)?.load(img)

            titleText.visibility = View.VISIBLE
            titleText.text = podcast.name
            imageView.visibility = View.GONE

            // The card and the title get different listener types, each given the same holder and
            // podcast.
            cardView.setOnClickListener(ClickDispatcher(1, viewHolder, podcast))
            titleText.setOnClickListener(ContentClickListener(1, viewHolder, podcast))
        }
    }

    /**
     * Reading items here throws if it was never assigned, since it is lateinit.
     */
    override fun getItemCount(): Int = items.size

    class FeaturedPodcastViewHolder(
        val binding: CardItemBinding,
        val callback: CalreRioRecyclerView
    ) : BaseViewHolder(binding.root)
}
