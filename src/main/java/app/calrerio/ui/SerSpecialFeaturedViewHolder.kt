/*
 * Shows a featured item on a player card. It loads the item's image with Coil when the image
 * string is not empty, fills in the title, lead and description text, and sends title clicks to
 * the callback with the item's entity.
 */
package app.calrerio.ui

import android.widget.TextView
import app.binding.PlayerCardBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import coil.Coil
import coil.request.ImageRequest

class SerSpecialFeaturedViewHolder(
    private val binding: PlayerCardBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.SerSpecialFeatured.Content>(binding.root) {

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        // The cast is unchecked, so any other model subtype throws ClassCastException. The adapter
        // must send only Content items to this holder.
        val contentVO = model as CalreRioRecyclerModel.SerSpecialFeatured.Content
        val content = contentVO.entity
        content.image.let {
            // An empty image string skips the request, and nothing clears the image view, so a
            // reused view keeps the image it had before.
            if (it.length > 0) {
                val result = content.image
                binding.imageView.run {
                    val imageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                    request.data(result)
                    imageLoader.enqueue(request.target(this).build())
                }
            }
        }
        binding.titleText.text = contentVO.title
        binding.subtitleText.text = content.lead
        (binding.buttonView as TextView).text = content.description
        // Only the title reacts to taps. Each bind sets a new listener that holds the content from
        // that bind.
        binding.titleText.setOnClickListener { callback.onSerSpecialFeaturedClick(content) }
    }
}
