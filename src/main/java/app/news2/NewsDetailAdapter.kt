/*
 * Shows news items as cards with an image, title, author, date and a video marker. Taps on the
 * card and on its action button go to an optional listener. Each row is built by looking up its
 * child views by ID in order and fails with the first one missing. Diffing is delegated to
 * NewsDetailDiffCallback.
 */
package app.news2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.time.DateTexts
import base.BaseViewHolder
import coil.load
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.NewsDetailEntity
import app.binding.NewsDetailBinding
import news.detail.adapter.NewsDetailListener
import views.LayoutInflaterHelper
import androidx.viewbinding.ViewBindings

class NewsDetailAdapter : ListAdapter<NewsDetailEntity, BaseViewHolder>(NewsDetailDiffCallback()) {
	var itemListener: NewsDetailListener? = null
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val view = LayoutInflaterHelper.inflate(parent, R.layout.news_detail_item, parent, false)
		// Each child is looked up in turn so that the first missing ID can be reported.
		var missingId = R.id.videoIcon
		val videoIcon = ViewBindings.findChildViewById<View>(view, R.id.videoIcon) as AppCompatImageView?
		if (videoIcon != null) {
			val layout = view as ConstraintLayout
			missingId = R.id.imageView
			val image = ViewBindings.findChildViewById<View>(view, R.id.imageView) as AppCompatImageView?
			if (image != null) {
				missingId = R.id.leftView
				// The view with ID leftView becomes the binding's action button.
				val actionButton = ViewBindings.findChildViewById<View>(view, R.id.leftView) as AppCompatImageView?
				if (actionButton != null) {
					missingId = R.id.titleText
					// Slot names and IDs differ: titleText holds the author, subtitleText the date
					// and durationText the title, in the order the binding takes them.
					val authorText = ViewBindings.findChildViewById<View>(view, R.id.titleText) as TextView?
					if (authorText != null) {
						missingId = R.id.subtitleText
						val dateText = ViewBindings.findChildViewById<View>(view, R.id.subtitleText) as TextView?
						if (dateText != null) {
							missingId = R.id.durationText
							val titleText = ViewBindings.findChildViewById<View>(view, R.id.durationText) as TextView?
							if (titleText != null) {
								val binding = NewsDetailBinding(layout, videoIcon, layout, image, actionButton,
										authorText, dateText, titleText)
								return NewsDetailViewHolder(binding)
							}
						}
					}
				}
			}
		}
		// missingId names the last lookup tried, for example subtitleText if the author view is
		// found but the date view is not.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
	
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = getItem(position)
		// The listener is read once per bind, so one set later reaches only rows bound after that,
		// and a null listener is passed through as is.
		val listener = itemListener
		val binding = (holder as NewsDetailViewHolder).binding
		// Coil loads the image asynchronously into the view.
		binding.image.load(item.image.url)
		binding.titleText.text = item.title
		binding.authorText.text = item.author
		binding.dateText.text = DateTexts.publicationDay(item.date)
		// The video marker keeps its space when there is no video.
		binding.videoIcon.visibility = if (item.video.url.length == 0) View.INVISIBLE else View.VISIBLE
		// The card and the action button each get a fresh listener that holds this item and the
		// listener read above.
		binding.container.setOnClickListener(NewsDetailClickListener(item, listener))
		binding.actionButton.setOnClickListener(NewsActionClickListener(0, item, listener))
	}
}

/** The action button's click listener under the name the adapter builds it with. */
typealias NewsActionClickListener = NewsDetailActionClickListener
