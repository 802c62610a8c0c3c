/*
 * Binds one local podcasts section: its title, a station row that is clickable only while a
 * station is present, and a card list fed by a new PagedCardAdapter. The callback given at
 * construction becomes that adapter's recyclerView, so card clicks reach the same host.
 */
package app.calrerio.cards

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioLayoutBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import clicklisteners.IndexedClickListener

class LocalPodcastsViewHolder(
    val binding: AudioLayoutBinding,
    val callback: CalreRioRecyclerView,
) : ModelViewHolder<CalreRioRecyclerModel.LocalPodcasts.Content>(binding.root) {

    /**
     * The cast throws if model is anything other than a LocalPodcasts.Content.
     */
    override fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>) {
        (model as CalreRioRecyclerModel.LocalPodcasts.Content).let { item ->
            binding.title.text = item.title
            (binding.cardsContainer as ConstraintLayout).visibility = if (item.cards.isNullOrEmpty()) View.GONE else View.VISIBLE
            item.station?.let {
                binding.stationName.text = it.name
                (binding.stationContainer as ConstraintLayout).setOnClickListener(IndexedClickListener(2, this, it))
            } ?: run {
                binding.stationName.text = ""
                (binding.stationContainer as ConstraintLayout).setOnClickListener(null)
            }

            // A new adapter is built on every bind; when cards is null the list keeps its old
            // adapter, but its container is hidden.
            item.cards?.let {
                val adapter = PagedCardAdapter(CardDiffCallback()).apply { recyclerView = callback }
                (binding.cardsList as RecyclerView).adapter = adapter
                adapter.submitList(it)
            }
        }
    }
}
