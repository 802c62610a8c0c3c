/*
 * Lists VideoModel items. Each row's required views are found by id and put into a
 * VideoItemBinding, and each holder gets a reference back to this adapter. Binding a row sets the
 * title and subtitle and gives the button and image click listeners that carry the holder and the
 * model.
 */
package app.videos.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.home.listeners.ModelClickListener
import app.podcast.list.DispatchingClickListener
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import base.BaseViewHolder
import views.LayoutInflaterHelper
import videobindings.VideoItemBinding
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * VideoDiffCallback decides which models submitList treats as the same and as unchanged.
 */
class VideoListAdapter : ListAdapter<VideoModel, BaseViewHolder>(VideoDiffCallback()) {
    var fragment: VideoListFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, 2131558673, parent, false)
        // Id of the child view reported when a required view is missing
        var missingId = R.id.card
        // This follows the same scheme as PagedCardAdapter: missingId moves to each id before its
        // lookup, so a missing options icon reports optionsIcon. The card view is only checked for
        // presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.card) as CardView? != null) {
            missingId = 2131362590
            val button = ViewBindings.findChildViewById<View>(view, 2131362590) as AppCompatImageButton?
            if (button != null) {
                missingId = R.id.optionsIcon
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.optionsIcon) as AppCompatImageView?
                if (imageView != null) {
                    missingId = 2131363692
                    val firstText = ViewBindings.findChildViewById<View>(view, 2131363692) as TextView?
                    if (firstText != null) {
                        missingId = 2131363693
                        val secondText = ViewBindings.findChildViewById<View>(view, 2131363693) as TextView?
                        if (secondText != null) {
                            val item = VideoItemBinding(view as ConstraintLayout, button, imageView, firstText, secondText, 1)
                            // The adapter reference is set on the holder before RecyclerView
                            // receives it.
                            return VideoItemHolder(item).apply {
                                adapter = this@VideoListAdapter
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast to VideoItemHolder matches.
        val itemHolder = holder as VideoItemHolder
        val item = getItem(position)
        val binding = itemHolder.binding
        with(item) {
            (binding.title as TextView).text = title
            (binding.subtitle as TextView).text = subtitle
            (binding.button as AppCompatImageButton).setOnClickListener(DispatchingClickListener(2, itemHolder, this))
            (binding.image as AppCompatImageView).setOnClickListener(ModelClickListener(2, itemHolder, this))
        }
    }
}
