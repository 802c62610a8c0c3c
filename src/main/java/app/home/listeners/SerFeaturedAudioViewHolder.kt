/*
 * Shows a featured-audio row whose first view is a nested list. bind stores the model, toggles the
 * second view, installs a fresh CalreRioAudioAdapter and then calls updateAdapter to fill it.
 * updateAdapter acts only while its model still equals the bound one.
 */
package app.home.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoViewItemBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class SerFeaturedAudioViewHolder(
    val binding: TwoViewItemBinding,
    val recyclerView: CalreRioRecyclerView?
) : ModelViewHolder<CalreRioRecyclerModel.SerFeaturedAudio.Content>(binding.root) {

    var content: CalreRioRecyclerModel.SerFeaturedAudio.Content? = null

    /** The bound content under the name the cover list's refresh reads. */
    val currentContent get() = content

    /**
     * The cast throws if the model is another subtype. content must be set before updateAdapter,
     * because updateAdapter compares its argument against it.
     */
    override fun bind(model: CalreRioRecyclerModel, position: Int, payloads: ArrayList<Int>) {
        model as CalreRioRecyclerModel.SerFeaturedAudio.Content
        content = model
        binding.secondView.visibility = if (model.hideSecondView) View.GONE else View.VISIBLE
        (binding.firstView as RecyclerView).adapter = CalreRioAudioAdapter()
        updateAdapter(model)
    }

    fun updateAdapter(model: CalreRioRecyclerModel.SerFeaturedAudio.Content) {
        // Hides the list when there are no items or when the model no longer equals the bound
        // content, such as an update arriving after the holder was rebound.
        if (model.items.isEmpty() || model != content) {
            (binding.firstView as RecyclerView).visibility = View.GONE
        } else {
            (binding.firstView as RecyclerView).visibility = View.VISIBLE
            ((binding.firstView as RecyclerView).adapter as? CalreRioAudioAdapter)?.run {
                items = model.items
                programTitle = model.programTitle
                audioTitle = model.audioTitle
                notifyDataSetChanged()
            }
            ((binding.firstView as RecyclerView).adapter as? CalreRioAudioAdapter)?.run {
                recyclerView = this@SerFeaturedAudioViewHolder.recyclerView
            }
        }
    }
}
