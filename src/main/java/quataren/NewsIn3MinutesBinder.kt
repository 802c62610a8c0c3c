/*
 * Binds the news-in-3-minutes section of a list. The carousel gets a snap helper once when the
 * holder is created, and it is shown when the model has items, with an empty view shown otherwise.
 */
package quataren

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.NewsIn3MinutesBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class NewsIn3MinutesBinder(
    val binding: NewsIn3MinutesBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.NewsIn3Minutes.Content>(binding.root) {

    init {
        LinearSnapHelper().attachToRecyclerView(binding.carouselView)
    }

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        val item = model as CalreRioRecyclerModel.NewsIn3Minutes.Content
        val news = item.items
        // A null list and an empty list both count as disabled, which hides the carousel and shows
        // cvEmpty.
        val isEnabled = news.isNullOrEmpty().not()

        binding.carouselView.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.cvEmpty.visibility = if (isEnabled) View.GONE else View.VISIBLE

        // A non-null but empty list still gets a new adapter with no items. Every bind replaces
        // the carousel's adapter with a fresh one.
        if (news != null) {
            NewsIn3MinutesAdapter(NewsIn3MinutesDiffCallback()).apply {
                recyclerView = callback
                binding.carouselView.adapter = this
                submitList(news)
            }
        }
    }
}
