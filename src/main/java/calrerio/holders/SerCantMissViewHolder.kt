/*
 * Binds a section model to a title, a badge and a nested list of podcasts shown through
 * CalreRioPodcastsAdapter. A new child adapter is built on every bind, and the container forwards
 * clicks through SwitchClickListener.
 */
package calrerio.holders

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.SerCantMissBinding
import app.home.audio.SwitchClickListener
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class SerCantMissViewHolder(
    private val binding: SerCantMissBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.SerCantMiss.Content>(binding.root) {

    init {
        // This runs once per holder, because attaching a snap helper to a RecyclerView that
        // already has a fling listener throws.
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    override fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>) {
        model as CalreRioRecyclerModel.SerCantMiss.Content

        with(binding) {
            titleText.text = model.title

            val podcasts = model.podcasts
            var podcastsAdapter: CalreRioPodcastsAdapter? = null

            // The badge is reset first because recycled holders keep their old visibility; it
            // shows only for a non-null, non-empty list.
            badge.visibility = View.GONE
            if (podcasts != null) {
                if (podcasts.isNotEmpty()) {
                    badge.visibility = View.VISIBLE
                }
                podcastsAdapter = CalreRioPodcastsAdapter(diffCallback = CountdownAction())
                podcastsAdapter.items = podcasts
                podcastsAdapter.callback = callback
            }

            container.setOnClickListener(
                SwitchClickListener(2, model, this@SerCantMissViewHolder)
            )

            // The adapter is null when podcasts is null, which clears rows left from an earlier
            // bind.
            recyclerView.adapter = podcastsAdapter
            recyclerView.setHasFixedSize(true)
        }
    }
}
