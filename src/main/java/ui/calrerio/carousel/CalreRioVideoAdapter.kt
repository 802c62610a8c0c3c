/*
 * Shows video items as cards in a carousel, and each card sends its item to the callback's `goTo`
 * when tapped. `onCreateViewHolder` inflates the card layout and looks up four child views in a
 * fixed order. It wraps them in a binding, or it throws an exception that names the first view it
 * could not find. `onBindViewHolder` uses the `expanded` flag to choose which text views are
 * visible and which height resource applies. It scales the thumbnail so the card is never taller
 * than 55% of the display, then loads the still image, or the thumbnail when there is no still.
 */
package ui.calrerio.carousel

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.VideoContentItem
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import base.BaseViewHolder
import coil.load
import androidx.viewbinding.ViewBindings
import app.binding.ProgressBarDownloadBinding

class CalreRioVideoAdapter(
    private val callback: CalreRioRecyclerView,
    private val expanded: Boolean
) : ListAdapter<VideoContentItem, BaseViewHolder>(VideoContentItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calre_rio_video, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.videoCardTitleMark
        // Each lookup runs only after the one before it succeeds, and `missingId` moves forward
        // just before each lookup, so the exception below names exactly the first view that was
        // null.
        val firstImage = ViewBindings.findChildViewById<View>(view, R.id.videoCardTitleMark) as ImageView?
        if (firstImage != null) {
            missingId = R.id.secondImage
            val secondImage = ViewBindings.findChildViewById<View>(view, R.id.secondImage) as ImageView?
            if (secondImage != null) {
                missingId = R.id.dateText
                val dateText = ViewBindings.findChildViewById<View>(view, R.id.dateText) as TextView?
                if (dateText != null) {
                    missingId = R.id.thumbnailImage
                    val thumbnailImage = ViewBindings.findChildViewById<View>(view, R.id.thumbnailImage) as ShapeableImageView?
                    if (thumbnailImage != null) {
                        val binding = ProgressBarDownloadBinding(
                            view as ConstraintLayout,
                            firstImage,
                            secondImage,
                            dateText,
                            thumbnailImage
                        )
                        return VideoItemViewHolder(binding, expanded)
                    }
                }
            }
        }
        // This line is reached only when one of the four lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as VideoItemViewHolder).apply {
            val videoData = getItem(position)
            binding.apply {
                // When expanded, `date` and `title` are hidden and `videoTitle` is shown;
                // otherwise the reverse applies. Every bind sets all three, so a recycled holder
                // never keeps stale visibility.
                date.visibility = if (expanded) View.GONE else View.VISIBLE
                title.visibility = if (expanded) View.GONE else View.VISIBLE
                videoTitle.visibility = if (expanded) View.VISIBLE else View.GONE

                // dimension resources for the expanded and regular card height
                val cardHeightDp =
                    if (expanded) R.dimen.video_card_height_expanded else R.dimen.video_card_height

                // The cap comes from the full system display height, not from the parent view's
                // size.
                val maximumAvailableHeight = Resources.getSystem().displayMetrics.heightPixels * .55f
                val definedHeight = root.resources.getDimension(cardHeightDp)
                // dimension resource for the card width
                val requiredWidth = root.resources.getDimension(R.dimen.video_card_width)
                // This is a shrink factor that never exceeds 1. For example, with a 2000 px
                // display the cap is 1100 px, so a 1320 px card gives 1100/1320 ≈ 0.83. An 800 px
                // card stays at 1.
                val minimumSelectedHeight = if (definedHeight > maximumAvailableHeight) {
                    maximumAvailableHeight / definedHeight
                } else {
                    1f
                }

                thumbnail.layoutParams.apply {
                    height = (definedHeight * minimumSelectedHeight).toInt()
                    // Width is scaled by the same factor as height, which keeps the card's aspect
                    // ratio.
                    width = (requiredWidth * minimumSelectedHeight).toInt()
                }

                // An empty `videoStill` falls back to `thumbnail`.
                val image = if (videoData.videoStill.isNotEmpty()) {
                    videoData.videoStill
                } else {
                    videoData.thumbnail
                }
                thumbnail.load(image)
                date.text = videoData.name
                // All four views send the same item, and the listeners are replaced on every bind,
                // so a recycled card always points at its current item.
                date.setOnClickListener {
                    callback.goTo(calrerioContentItem = videoData)
                }
                thumbnail.setOnClickListener {
                    callback.goTo(calrerioContentItem = videoData)
                }
                title.setOnClickListener {
                    callback.goTo(videoData)
                }
                videoTitle.setOnClickListener {
                    callback.goTo(videoData)
                }
            }
        }
    }
}
