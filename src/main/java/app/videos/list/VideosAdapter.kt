/*
 * Shows VideoModel items as cards in a RecyclerView through ListAdapter, which compares each new
 * list with VideoDiffCallback to decide what to rebind. Each bind sets the card's title and image
 * and ties a tap to videoPressed and a long tap to videoOptionsPressed for that item.
 */
package app.videos.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import coil.load
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel

/**
 * The saved videos of the personal zone as cards: a tap plays the video, a long tap opens its menu.
 */
class VideosAdapter(
    val videoPressed: (VideoModel) -> Unit,
    val videoOptionsPressed: (VideoModel) -> Unit,
) : ListAdapter<VideoModel, VideosAdapter.VideoViewHolder>(VideoDiffCallback()) {

    /** The dispatchers' name for [videoPressed]. */
    fun onItemClick(video: VideoModel) = videoPressed(video)

    class VideoViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = getItem(position)
        holder.binding.titleText.text = video.title
        // An empty image string loads null instead of skipping the call, so a reused holder does
        // not keep the previous video's picture.
        if (video.image.isNotEmpty()) holder.binding.imageView.load(video.image)
        else holder.binding.imageView.load(null as String?)
        holder.binding.root.setOnClickListener { videoPressed(video) }
        holder.binding.root.setOnLongClickListener {
            videoOptionsPressed(video)
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
    }

    class VideoDiffCallback : DiffUtil.ItemCallback<VideoModel>() {
        /**
         * Items with the same id count as one item, so it is updated in place rather than removed
         * and inserted.
         */
        override fun areItemsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean = oldItem.id == newItem.id
        /**
         * Compared with equals, so a changed title or image rebinds the card.
         */
        override fun areContentsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean = oldItem == newItem
    }
}
