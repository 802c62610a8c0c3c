package app.calrerio.ui

import android.widget.TextView
import app.binding.PlayerCardBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import imageload.ImageLoadExtensions
import imageloader.ImageLoaderProvider
import imagerequest.LoadRequest

class SerSpecialFeaturedViewHolder(
    private val binding: PlayerCardBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.SerSpecialFeatured.Content>(binding.root) {

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        // Throws ClassCastException when bound with any model other than
        // SerSpecialFeatured.Content.
        val contentVO = model as CalreRioRecyclerModel.SerSpecialFeatured.Content
        val content = contentVO.entity
        content.image.let {
            // An empty image string skips loading, so a recycled view keeps its previous image.
            if (it.length > 0) {
                val result = content.image
                binding.imageView.run {
                    val imageLoader = ImageLoaderProvider.get(context)
                    val request = LoadRequest.Builder(context)
                    request.data = result
                    ImageLoadExtensions.enqueue(request, this, imageLoader)
                }
            }
        }
        // The title comes from the wrapper model; subtitle and button text come from the entity.
        binding.titleText.text = contentVO.title
        binding.subtitleText.text = content.lead
        (binding.buttonView as TextView).text = content.description
        // Only the title text is clickable, and the callback receives the entity, not the wrapper.
        binding.titleText.setOnClickListener { callback.onSerSpecialFeaturedClick(content) }
    }
}
