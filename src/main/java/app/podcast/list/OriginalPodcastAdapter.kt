/*
 * Builds podcast rows for a ListAdapter whose item diffing is done by OriginalPodcastDiffCallback.
 * Creating a row inflates original_podcast_item, checks that six child views exist and wraps them
 * in a PlayerCardBinding held by a PodcastViewHolder. Binding a row fills the title and presenter
 * text, loads the artwork with Coil and attaches click listeners that carry the holder and the
 * row's model.
 */
package app.podcast.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.binding.PlayerCardBinding
import app.home.audio.SwitchClickListener
import base.BaseViewHolder
import coil.imageLoader
import coil.request.ImageRequest
import com.nordetor.ser.R
import views.LayoutInflaterHelper
import android.view.View
import androidx.viewbinding.ViewBindings
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel

/** The row's views under the names this adapter reads. */
private val PlayerCardBinding.title get() = titleText
private val PlayerCardBinding.presenter get() = subtitleText
private val PlayerCardBinding.image get() = imageView
private val PlayerCardBinding.knob get() = buttonView

class OriginalPodcastAdapter : ListAdapter<OriginalPodcastModel, BaseViewHolder>(OriginalPodcastDiffCallback()) {
   var fragment: OriginalPodcastListFragment? = null

   /**
    * Fails fast with NullPointerException when the layout lacks any required child, so a layout
    * change shows up at inflation rather than later as a null view during binding.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
      val view = LayoutInflaterHelper.inflate(parent, R.layout.original_podcast_item, parent, false)
      // Each required child is looked up in turn; the first missing id is reported.
      var missingId = R.id.containerLayout
      val container = ViewBindings.findChildViewById<View>(view, R.id.containerLayout) as ConstraintLayout?
      if (container != null) {
         missingId = R.id.podcastContent
         if ((ViewBindings.findChildViewById<View>(view, R.id.podcastContent) as ConstraintLayout?) != null) {
            missingId = R.id.podcastImage
            val firstImage = ViewBindings.findChildViewById<View>(view, R.id.podcastImage) as AppCompatImageView?
            if (firstImage != null) {
               missingId = R.id.optionsIcon
               val secondImage = ViewBindings.findChildViewById<View>(view, R.id.optionsIcon) as AppCompatImageView?
               if (secondImage != null) {
                  missingId = R.id.podcastTitle
                  val firstText = ViewBindings.findChildViewById<View>(view, R.id.podcastTitle) as TextView?
                  if (firstText != null) {
                     missingId = R.id.podcastPresenter
                     val secondText = ViewBindings.findChildViewById<View>(view, R.id.podcastPresenter) as TextView?
                     if (secondText != null) {
                        // The inflated root itself must be a ConstraintLayout, otherwise this cast
                        // throws ClassCastException.
                        val root = view as ConstraintLayout
                        val binding = PlayerCardBinding(root, container, firstImage, secondImage, firstText, secondText)
                        val viewHolder = PodcastViewHolder(binding)
                        // The holder keeps a reference back to this adapter, and it is passed to
                        // the click listeners as the holder.
                        viewHolder.owner = this
                        return viewHolder
                     }
                  }
               }
            }
         }
      }
      // getResourceName gives the full package:type/name form, so the message names the exact id
      // that was not found.
      val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
      throw NullPointerException(message)
   }

   override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
      // Holders created above are always PodcastViewHolder, so this cast holds for rows from this
      // adapter.
      val podcastHolder = holder as PodcastViewHolder
      val model = getItem(position)
      val binding = podcastHolder.binding
      binding.title.text = model.title
      val presenterView = binding.presenter
      val presenter = model.presenter
      // 0 and 8 are View.VISIBLE and View.GONE, so an empty presenter hides the line, while a
      // presenter "X" shows "con X".
      presenterView.visibility = if (presenter.length > 0) 0 else 8
      presenterView.text = "con " + presenter
      val image = binding.image
      val urlImage = model.urlImage
      // The row's urlImage is preferred, and podcastImage is used only when urlImage is the empty
      // string.
      val imageUrl = if (urlImage.length == 0) model.podcastImage else urlImage
      val imageLoader = image.context.imageLoader
      val request = ImageRequest.Builder(image.context)
      request.data(imageUrl)
      request.target(image)
      // enqueue returns at once and Coil sets the image into the view when loading finishes.
      imageLoader.enqueue(request.build())
      // The play area and the button get separate listeners, each built with its own type code
      // plus the holder and model.
      binding.playContainer.setOnClickListener(SwitchClickListener(1, podcastHolder, model))
      binding.knob.setOnClickListener(DispatchingClickListener(0, podcastHolder, model))
   }
}
