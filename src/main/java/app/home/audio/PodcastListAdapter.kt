/*
 * Shows AudioModel rows as download cards and starts playback of the fragment's audio list.
 * Binding requires the fragment to be set first. Each bind sets the text, chooses which action
 * icons are visible, attaches fresh listeners and, unless downloads are hidden, observes the
 * model's download progress. progressObserverRemovers maps each holder to a closure that detaches
 * its current observer, so a rebind replaces the observer instead of adding a second one.
 */
package app.home.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadCardBinding
import app.binding.PodcastListLayoutBinding
import app.callbacks2.MultiLambda
import app.callbacks2.SwitchFunction
import app.network.NetworkStatusLambda
import app.time.DateTexts
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment

class PodcastListAdapter(
    val downloadHidden: Boolean,
    val onItemDownload: (ContextualDialogViewEntry) -> Unit,
    val onItemCancel: (ContextualDialogViewEntry) -> Unit,
) : ListAdapter<AudioModel, RecyclerView.ViewHolder>(AudioDiffCallback()) {
    /**
     * This must be set before binding, because onBindViewHolder returns without touching the row
     * while it is null.
     */
    var fragment: PodcastListFragment? = null
    /**
     * Entries are keyed by holder and overwritten on each rebind of that holder.
     */
    private val progressObserverRemovers = mutableMapOf<RecyclerView.ViewHolder, () -> Unit>()

    fun playAudio(audioModel: AudioModel, index: Int) {
        // Without a fragment the call does nothing.
        val f = fragment ?: return

        // Pad the list by 8dp at the sides and 90dp at the bottom
        val density = f.resources.displayMetrics.density
        // Adding 0.5f before truncating rounds to the nearest pixel. At density 2.75, bottom
        // padding is 90 × 2.75 + 0.5 = 248 and side padding is 8 × 2.75 + 0.5 = 22.5, which
        // becomes 22.
        val bottomPadding = (90 * density + 0.5f).toInt()
        val sidePadding = (8 * density + 0.5f).toInt()
        (f.binding as PodcastListLayoutBinding?)?.rvPodcastsList?.setPadding(sidePadding, 0, sidePadding, bottomPadding)

        f.listener?.onRefresh()

        val viewModel = f.viewModel
        // The position is found by equality in the view model's list, not from the adapter, and it
        // is -1 if the model is absent.
        val currentPosition = viewModel.updateState.audios.indexOf(audioModel)
        // The whole list is converted, so the player receives the full queue and starts at
        // currentPosition.
        val podcasts = viewModel.updateState.audios.map {
            it.toPodcast()
        }
        viewModel.playPlayer.play(podcasts, currentPosition)
        f.listener?.onFragmentReady(f)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fragment ?: return
        val item = holder as AudioDownloadHolder
        val audioEntity: AudioModel = getItem(position)
        val audio = audioEntity.audio
        val binding = item.binding
        binding.durationText.text = audio.audioName
        binding.menuIcon.setImageResource(R.drawable.ic_more)

        // An empty start date shows only the duration; otherwise the subtitle shows the
        // publication day and the duration.
        if (audio.publicationDateStart.isEmpty()) {
            binding.subtitleText.text = item.itemView.context.getString(R.string.program_detail_subtitle2, DateTexts.durationMinutes(audio.audioLength))
        } else {
            binding.subtitleText.text = item.itemView.context.getString(
                R.string.audio_info,
                DateTexts.publicationDay(audio.publicationDateStart),
                DateTexts.durationMinutes(audio.audioLength),
            )
        }

        val menuIcon = binding.menuIcon
        val shareIcon = binding.shareIcon
        val deleteIcon = binding.deleteIcon
        val favoriteIcon = binding.favoriteIcon

        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the icon's space.
        // Playing shows only share, paused shows only delete, and any other state shows only the
        // menu.
        if (audioEntity.isPlaying) {
            deleteIcon.visibility = 4
            shareIcon.visibility = 0
            menuIcon.visibility = 4
        } else if (audioEntity.isPause) {
            deleteIcon.visibility = 0
            menuIcon.visibility = 4
            shareIcon.visibility = 4
        } else {
            shareIcon.visibility = 4
            menuIcon.visibility = 0
            deleteIcon.visibility = 4
        }

        // The value 8 is View.GONE, so the bar takes no space when the row is not loading.
        binding.progressBar.visibility = if (audioEntity.isLoading) 0 else 8
        favoriteIcon.visibility = if (downloadHidden) 4 else 0
        // Listeners are recreated on every bind so they capture the current model and position.
        menuIcon.setOnClickListener(AudioClickListener(audioEntity, position, 0, item))
        deleteIcon.setOnClickListener(AudioItemClickListener(audioEntity, item, position))
        shareIcon.setOnClickListener(ContentClickListener(audioEntity, item, position))
        favoriteIcon.setOnClickListener(SwitchClickListener(0, item, audioEntity))

        val invokable1 = SwitchInvokable(0, item, audioEntity)
        // With flag 0, ActionInvoker calls the holder's cancelAudioDownload, which ends in
        // onItemCancel.
        val invokable2 = ActionInvoker(0, item, audioEntity)
        val downloadProgress = binding.downloadProgress
        downloadProgress.setClickListeners({ invokable1() }, { invokable2() })

        val string = item.itemView.context.getString(R.string.download_size, audio.audioSize)
        downloadProgress.setSize(string)

        // With downloads hidden no observer is added; otherwise each bind replaces the row's
        // observer with one tied to the context's lifecycle.
        if (downloadHidden) {
            return
        } else {
            // The previous bind's observer is detached first; on a holder's first bind the map has
            // no entry and remove returns null.
            progressObserverRemovers.remove(item)?.invoke()
            // A context that is not a LifecycleOwner leaves the row with no progress observer.
            val ctx = item.itemView.context as? LifecycleOwner
            if (ctx != null) {
                val observer = AudioDownloadHolder.DownloadStateObserver(
                    SwitchFunction(binding, 3),
                )
                audioEntity.downloadProgress.observe(
                    ctx,
                    observer,
                )
                // The closure captures this bind's model and observer, so the next bind removes
                // exactly this pair.
                progressObserverRemovers[item] = { audioEntity.downloadProgress.removeObserver(observer) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DownloadCardBinding.inflate(inflater, parent)
        val holder = AudioDownloadHolder(
            binding = binding,
            startAudioDownload = { onItemDownload(it.toDialogEntry(null)) },
            cancelAudioDownload = { onItemCancel(it.toDialogEntry(null)) },
        )
        // The holder gets its back-reference to this adapter right after construction.
        holder.adapter = this
        return holder
    }
}
