/*
 * Binds one video carousel row: a title and an inner horizontal list of video cards. Tapping the
 * title calls `showMore` with the displayed title text. Each bind builds a new
 * `CalreRioVideoAdapter` that carries the row's `expanded` flag and submits the model's items to
 * it.
 */
package ui.calrerio.carousel

import androidx.recyclerview.widget.LinearSnapHelper
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import app.binding.RecyclerTitleBinding
import app.bradenia.ModelViewHolder

/**
 * Viewholder for video carousels
 */
class VideoCarouselViewHolder(
    val binding: RecyclerTitleBinding,
    private val callback: CalreRioRecyclerView
) :
    ModelViewHolder<CalreRioRecyclerModel.VideoCarrusel.Content>(
        binding.root
    ) {

    /**
     * The snap helper is attached once per holder, here rather than in `bind`, so rebinding never
     * attaches a second helper to the same list.
     */
    init {
        // snaps the carousel to its items
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        // A model of any other subtype makes this cast throw `ClassCastException`.
        model as CalreRioRecyclerModel.VideoCarrusel.Content
        // A blank title clears whatever text the view already holds.
        if (model.title.isNotBlank()) {
            binding.titleText.text = model.title
        } else {
            binding.titleText.text = ""
        }
        // The text is read when the tap happens, so a blank title passes an empty string.
        binding.titleText.setOnClickListener {
            callback.showMore(
                binding.titleText.text.toString()
            )
        }

        // When `items` is null, the list keeps whatever adapter it already had.
        model.items?.let {
            val adapter = CalreRioVideoAdapter(callback, model.expanded)
            binding.recyclerView.adapter = adapter
            adapter.submitList(it)
        }
    }
}
