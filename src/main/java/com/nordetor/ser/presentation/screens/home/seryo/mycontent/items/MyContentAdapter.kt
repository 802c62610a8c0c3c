/*
 * Shows the My Content screen as one vertical list in which each MyContentAdapterModel is either a
 * title row or a block whose items fill a nested horizontal list. getItemViewType turns each model
 * kind into a number. onCreateViewHolder builds a holder for that number, and the holder creates
 * its nested adapter once and wires the constructor callbacks into it. onBindViewHolder then hands
 * the block's items to that nested adapter through updateItems. The screen field must be set
 * before the first audio holder is built, because each audio holder reads audiosCallbacks while it
 * is constructed.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items

import app.home.audio.AudioListAdapter
import listeners.AudiosClickListener
import listeners.AudiosSectionListener
import listeners.TitleClickListener
import news.NewsAdapter
import app.podcast.list.PodcastAdapter
import app.sections.SectionCardAdapter
import app.ui.programs.ProgramAdapter
import util.dp
import app.videos.list.VideosAdapter
import app.binding.MyContentListBinding
import app.binding.TitleItemBinding
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.news.NewsModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import app.callbacks2.DispatchLambda
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.AudiosAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.NewsAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.PodcastAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.ProgramsAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.SectionsAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitleAudios
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitleDownloadedAudios
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitleNews
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitlePodcast
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitlePrograms
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitleSections
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.TitleVideos
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel.VideosAdapterModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Receives the click and callback lambdas once and passes them into the nested adapters that the
 * block holders create, so every block of a given kind shares the same handlers.
 */
class MyContentAdapter(
    val titleClick: (Int, Boolean) -> Unit,
    val videoListClicked: (String) -> Unit,
    val videosClickHandler: (VideoModel) -> Unit,
    val videosCallbacks: (VideoModel) -> Unit,
    val programsCallbacks: (ProgramModel) -> Unit,
    val programsClickHandler: (ProgramModel) -> Unit,
    val sectionsCallbacks: (SectionModel) -> Unit,
    val sectionsClickHandler: (SectionModel) -> Unit,
    val podcastCallbacks: (OriginalPodcastModel) -> Unit,
    val podcastClickHandler: (OriginalPodcastModel) -> Unit,
    val audioOptionsClicked: (AudioModel) -> Unit
) : ListAdapter<MyContentAdapterModel, RecyclerView.ViewHolder>(MyContentDiffCallback()) {

    /**
     * Must be assigned before any audio block is created: AudiosViewHolder reads audiosCallbacks
     * at construction, and an unassigned lateinit field throws
     * UninitializedPropertyAccessException there. Each read of audiosCallbacks builds a fresh
     * DispatchLambda around the current screen.
     */
    lateinit var screen: MyContentFragment

    /** The audio rows' download and play clicks go to the screen (DispatchLambda kind 0). */
    val audiosCallbacks get() = DispatchLambda(screen, 0)

    // Title rows, missing items and unmatched models all use view type 0 (title row).
    override fun getItemViewType(position: Int): Int {
        // A missing item also falls through to the title type, so the title holder is created for
        // it.
        val item = getItem(position)
        // isTitle is checked before the class, so a model flagged as a title never gets a block
        // type, whatever its class.
        if (item == null || item.isTitle) return 0
        // Followed and downloaded audios share one holder class but get different numbers (1 and
        // 6). The RecyclerView pool therefore never reuses a downloaded holder for followed
        // audios, or the reverse.
        return when (item) {
            is AudiosAdapterModel.FollowedAudiosAdapterModel -> 1
            is NewsAdapterModel -> 2
            is ProgramsAdapterModel -> 3
            is VideosAdapterModel -> 4
            is SectionsAdapterModel -> 5
            is AudiosAdapterModel.DownloadedAudiosAdapterModel -> 6
            is PodcastAdapterModel -> 7
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            // The downloaded flag is fixed when the holder is built (viewType 6 gives true, 1
            // gives false), and it goes into both audio listeners for the holder's whole life.
            1, 6 -> AudiosViewHolder(
                MyContentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                ), viewType == 6
            )

            // The news nested adapter gets no callbacks, unlike the program, video, section and
            // podcast blocks.
            2 -> NewsViewHolder(
                MyContentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )

            3 -> ProgramsViewHolder(
                MyContentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )

            4 -> VideosViewHolder(
                MyContentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )

            5 -> SectionsViewHolder(
                MyContentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
            7 -> PodcastViewHolder(
                MyContentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
            else -> {
                // Any type not matched above, including the title type 0, gets a title row
                // inflated unattached (false) so that RecyclerView can add it itself.
                val view = LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_my_content_title, parent, false)
                    ?: throw NullPointerException("rootView")
                // The title layout's root must itself be an AppCompatTextView; any other root
                // makes this cast throw ClassCastException.
                val titleText = view as AppCompatTextView
                // The same view is passed as both the root and the title text, because the layout
                // is a single text view.
                TitleViewHolder(TitleItemBinding(titleText, titleText))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing item binds nothing, and the holder keeps whatever it showed before.
        getItem(position)?.also {
            // The branches are tried in order, so title models are handled before any block check.
            when {
                it.isTitle -> {
                    (holder as? TitleViewHolder)
                        ?.also { viewHolder ->
                            val text = when (it) {
                                is TitleSections -> R.string.sections
                                is TitleNews -> R.string.news
                                is TitleVideos -> R.string.videos
                                is TitlePrograms -> R.string.programs
                                is TitleAudios -> R.string.your_audios
                                is TitleDownloadedAudios -> R.string.downloaded_audios
                                is TitlePodcast -> R.string.podcast
                                else -> -1
                            }
                            // Only the two audio titles get a leading icon; 0 passes no drawable,
                            // which clears any icon left from an earlier bind of a recycled
                            // holder.
                            val icon = when (it) {
                                is TitleAudios -> R.drawable.ic_my_program
                                is TitleDownloadedAudios -> R.drawable.ic_downloads
                                else -> 0
                            }
                            // Title kinds without a string stay at -1 and skip text, icon and
                            // click setup entirely.
                            if (text != -1) {
                                with(viewHolder.binding) {
                                    titleText.setText(text)
                                    titleText.setCompoundDrawablesWithIntrinsicBounds(
                                        icon, 0, 0, 0
                                    )
                                    titleText.compoundDrawablePadding = 8.dp
                                }

                                // Here `this` is the adapter, because both enclosing lambdas take
                                // their value as `it` or `viewHolder` rather than as a receiver.
                                // The listener gets the title's string resource id as its key.
                                holder.itemView.setOnClickListener(TitleClickListener(text, this))
                            }
                        }
                }

                // Both audio subclasses land here, and the holder's own downloaded flag decides
                // how its listeners act.
                it is AudiosAdapterModel -> {
                    (holder as? AudiosViewHolder)?.also { viewHolder ->
                        val items =
                            (it as AudiosAdapterModel).items
                        // updateItems keeps only the entries that match the nested adapter's item
                        // type. For example, a list of three where one entry is another type
                        // submits two, and an empty list clears the nested row.
                        viewHolder.audioAdapter.updateItems(items)
                    }
                }

                // If the holder or its nested adapter is of an unexpected type, the safe casts
                // skip the bind and the nested list keeps its old items.
                it is NewsAdapterModel -> {
                    (holder as? NewsViewHolder)?.also { viewHolder ->
                        (viewHolder.binding.recyclerView.adapter as? NewsAdapter)?.also { adapter ->
                            adapter.updateItems(it.items)
                        }
                    }
                }

                it is ProgramsAdapterModel -> {
                    (holder as? ProgramsViewHolder)?.also { viewHolder ->
                        (viewHolder.binding.recyclerView.adapter as? ProgramAdapter)?.also { adapter ->
                            adapter.updateItems(it.items)
                        }
                    }
                }

                it is VideosAdapterModel -> {
                    (holder as? VideosViewHolder)?.also { viewHolder ->
                        (viewHolder.binding.recyclerView.adapter as? VideosAdapter)?.also { adapter ->
                            adapter.updateItems(it.items)
                        }
                    }
                }

                it is SectionsAdapterModel -> {
                    (holder as? SectionsViewHolder)?.also { viewHolder ->
                        (viewHolder.binding.recyclerView.adapter as? SectionCardAdapter)?.also { adapter ->
                            adapter.updateItems(it.items)
                        }
                    }
                }
                it is PodcastAdapterModel -> {
                    (holder as? PodcastViewHolder)?.also { viewHolder ->
                        (viewHolder.binding.recyclerView.adapter as? PodcastAdapter)?.also { adapter ->
                            adapter.updateItems(it.items)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for both audio blocks. Its nested adapter gets two listeners that carry this adapter
     * and the downloaded flag, plus the screen dispatcher.
     */
    inner class AudiosViewHolder(binding: MyContentListBinding, isDownloaded: Boolean) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built during construction, so audiosCallbacks reads screen right here, the point at
         * which screen must already be assigned.
         */
        val audioAdapter = AudioListAdapter(
            AudiosClickListener(this@MyContentAdapter, isDownloaded),
            audiosCallbacks,
            AudiosSectionListener(this@MyContentAdapter, isDownloaded)
        )

        init {
            // Attaches the nested adapter once; later binds only submit new lists to it and never
            // replace it.
            binding.recyclerView.adapter = audioAdapter
        }
    }

    /**
     * Each block holder creates its nested adapter once in init and keeps it attached.
     * onBindViewHolder finds it again through recyclerView.adapter.
     */
    inner class NewsViewHolder(val binding: MyContentListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val adapter = NewsAdapter()
            binding.recyclerView.adapter = adapter
        }
    }

    inner class ProgramsViewHolder(val binding: MyContentListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // ProgramAdapter takes the callbacks first and the click handler second; section and
            // podcast blocks use the same order.
            val adapter = ProgramAdapter(programsCallbacks, programsClickHandler)
            binding.recyclerView.adapter = adapter
        }
    }

    inner class PodcastViewHolder(val binding: MyContentListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val adapter = PodcastAdapter(podcastCallbacks, podcastClickHandler)
            binding.recyclerView.adapter = adapter
        }
    }

    inner class VideosViewHolder(val binding: MyContentListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // VideosAdapter takes the click handler first and the callbacks second, the reverse of
            // the program, section and podcast blocks.
            val adapter = VideosAdapter(videosClickHandler, videosCallbacks)
            binding.recyclerView.adapter = adapter
        }
    }

    inner class SectionsViewHolder(val binding: MyContentListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val adapter = SectionCardAdapter(sectionsCallbacks, sectionsClickHandler)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Holds only the title binding; text, icon and click listener are all set in onBindViewHolder.
     */
    inner class TitleViewHolder(val binding: TitleItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Both checks use equals on the models.
     */
    class MyContentDiffCallback : DiffUtil.ItemCallback<MyContentAdapterModel>() {
        /**
         * Because identity is judged by equals, a block whose items change counts as a different
         * item, so DiffUtil removes the old row and inserts a new one instead of rebinding it in
         * place.
         */
        override fun areItemsTheSame(
            oldItem: MyContentAdapterModel,
            newItem: MyContentAdapterModel
        ) = oldItem == newItem

        /**
         * Reached only for pairs that are already equal, so this check always returns true.
         */
        override fun areContentsTheSame(
            oldItem: MyContentAdapterModel,
            newItem: MyContentAdapterModel
        ) = oldItem == newItem
    }
}

/** Shows a block's items in its nested list (the items of the models the block holds). */
private inline fun <reified T> ListAdapter<T, *>.updateItems(items: List<*>) = submitList(items.filterIsInstance<T>())
