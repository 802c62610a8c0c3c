/*
 * Shows podcasts in a RecyclerView, one inflated item row per OriginalPodcastModel, and DiffUtil
 * compares submitted lists by equality. Each bind loads the cover with Coil and sets the title. It
 * then gives the image, title and button click listeners built from this adapter and the row's
 * item.
 */
package app.podcast.list

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PodcastItemBinding
import coil.load
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import android.view.ViewGroup

/**
 * Both callbacks are public, so the listeners that receive this adapter can reach them.
 */
class PodcastAdapter(
    val podcastPressed: (OriginalPodcastModel) -> Any?,
    val podcastOptionsPressed: (OriginalPodcastModel) -> Any?,
) : ListAdapter<
    OriginalPodcastModel,
    PodcastAdapter.PodcastViewHolder,
    >(PodcastDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PodcastViewHolder {
        // attachToParent is false because RecyclerView adds the row itself. Passing true would
        // give the row a parent before RecyclerView adds it.
        val binding = PodcastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PodcastViewHolder,
        position: Int,
    ) {
        with(holder) {
            // If the list holds null at this position, the row is left unbound.
            val item = getItem(position) ?: return
            val imageUrl = item.urlImage

            // An empty URL skips loading and clears the image view instead.
            if (imageUrl.isNotEmpty()) {
                binding.image.load(imageUrl)
            } else {
                // The String? cast picks load's String overload, since a bare null would match
                // several overloads.
                binding.image.load(null as String?)
            }
            with(binding) {
                title.text = item.title

                // The listeners are recreated on every bind, so a recycled row never keeps the
                // previous item's handlers.
                image.setOnClickListener(
                    ContextualClickListener(0, this@PodcastAdapter, item),
                )

                title.setOnClickListener(
                    ActionClickListener(0, this@PodcastAdapter, item),
                )
                button.setOnClickListener(
                    SelectorClickListener(0, this@PodcastAdapter, item),
                )
            }
        }
    }

    class PodcastDiffCallback : DiffUtil.ItemCallback<OriginalPodcastModel>() {
        /**
         * Identity uses full equality, just as areContentsTheSame does. An item with any changed
         * field therefore counts as a different item and is removed and reinserted rather than
         * updated in place.
         */
        override fun areItemsTheSame(
            oldItem: OriginalPodcastModel,
            newItem: OriginalPodcastModel,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: OriginalPodcastModel,
            newItem: OriginalPodcastModel,
        ): Boolean = oldItem == newItem
    }

    /**
     * Declared inner, so each holder keeps a reference to the adapter. The binding is public
     * because onBindViewHolder reads its views.
     */
    inner class PodcastViewHolder(
        val binding: PodcastItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
