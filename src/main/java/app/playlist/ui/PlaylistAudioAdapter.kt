/*
 * Shows playlist audio items in a RecyclerView list and keeps each row in step with the item's
 * LiveData for play state, playback position and download state. Rows are diffed by
 * PlaylistAudioDiffCallback. On each bind, static fields and click listeners are set first.
 * Observers are then registered only when the row's context is a LifecycleOwner. The holder keeps
 * the latest playback position and the position observer it registered, so a recycled row can drop
 * its old observer before it watches the new item.
 */
package app.playlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.audio.clicks.MoreClickListener
import app.audio.clicks.ToggleClickListener
import app.binding.MyPlaylistAudioItemBinding
import app.downloads.DownloadStateUpdater
import app.playback.PlayStateUpdater
import app.util.millisToHoursMinutesSeconds
import coil.load
import core.DateFormatter
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlin.jvm.internal.FunctionAdapter

class PlaylistAudioAdapter(
    val onAudioClick: (MyPlaylistAudioModel) -> Unit,
    val playPause: () -> Any?,
    val actions: (MyPlaylistAudioModel) -> Unit,
    val shareActions: (MyPlaylistAudioModel) -> Any?,
) : ListAdapter<MyPlaylistAudioModel, PlaylistAudioAdapter.ViewHolder>(
    PlaylistAudioDiffCallback()
) {

    /**
     * Wraps a Kotlin callback as a LiveData Observer. Equality and hash come from the wrapped
     * callback, so two wrappers around the same callback count as the same observer.
     */
    class LiveDataObserver<T>(val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(t: T) {
            callback(t)
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                callback == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    /**
     * Inner, so click listeners and bind code can reach the adapter's callbacks through the
     * holder's outer instance.
     */
    inner class ViewHolder(val binding: MyPlaylistAudioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Latest playback position in milliseconds, pushed by the position observer; 0 means no
         * live position, so bind falls back to the item's saved position.
         */
        var currentPosition = 0L

        /** Position observer added by the last bind and the data it observes; removed on rebind. */
        var positionObservation: Pair<LiveData<Long>, Observer<Long>>? = null

        /** [currentPosition] under the name the progress callback sets it by. */
        var currentProgress: Long
            get() = currentPosition
            set(value) { currentPosition = value }

        /**
         * The play button is styled once, when the holder is created, rather than on every bind.
         */
        init {
            binding.playButton.setIcon(36, 36, R.color.color_playing_ser_up)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            with(holder.binding) {
                // Image
                image.apply {
                    load(item.audio.audioImage)
                }
                // Fecha, Nombre de programa, Titulo del capitulo
                publicationDate.text = DateFormatter.format(item.audio.publicationDateStart)
                programName.text = item.audio.programName
                audioName.text = item.audio.audioName

                val currentPosition = item.audio.audioLength
                // The bar's maximum is the audio length, so progress values use the same
                // millisecond scale as the positions below.
                seekBar.max = currentPosition
                // The bar only displays progress; the user cannot drag it.
                seekBar.isEnabled = false

                // Show seekbar progress
                val savedPosition = item.savedPosition

                // Priority is the live position, then the saved position, then none. For example,
                // with the holder at 0 and a saved position of 90000, the bar shows and the text
                // reads the time for 90000 ms; with both at 0, the bar hides and the text shows
                // the full length.
                if (holder.currentPosition > 0L) {
                    seekBar.visibility = View.VISIBLE
                    timeText.text = holder.currentPosition.millisToHoursMinutesSeconds()
                    seekBar.progress = holder.currentPosition.toInt()
                } else {
                    // Last listenend position
                    if (savedPosition > 0L) {
                        seekBar.visibility = View.VISIBLE
                        timeText.text = savedPosition.millisToHoursMinutesSeconds()
                        seekBar.progress = savedPosition.toInt()
                    } else {
                        seekBar.visibility = View.GONE
                        timeText.text = item.audio.audioLength.toLong().millisToHoursMinutesSeconds()
                    }
                }

                toggleButton.apply {
                    setOnClickListener(ToggleClickListener(1, this@PlaylistAudioAdapter, item))
                    // The icon mirrors the item's selection flag on every bind, because recycled
                    // rows may carry the previous item's icon.
                    if (item.isSelected) {
                        setImageResource(R.drawable.ic_done_circle)
                    } else {
                        setImageResource(R.drawable.ic_add_circle)
                    }
                }

                moreButton.setOnClickListener(MoreClickListener(1, this@PlaylistAudioAdapter, item))

                playButton.apply {
                    setOnClickListener(PlaylistAudioClickListener(holder.binding, this@PlaylistAudioAdapter, item))
                    // The play button is given an entity whose station id is the audio id, so it
                    // can tell which audio it stands for.
                    setCurrentItem(
                        LiveDataEntity(
                            emissionType = "normal",
                            radioStationId = item.audio.audioId
                        )
                    )
                }

                // Register play status observer
                (holder.itemView.context as? LifecycleOwner)?.let { lifecycleOwner ->

                    item.playStateLiveData.observe(
                        lifecycleOwner,
                        LiveDataObserver(PlayStateUpdater(1, holder.binding, item))
                    )

                    // Locking on the item means concurrent binds of the same item create its
                    // position LiveData only once, and every row then shares it.
                    synchronized(item) {
                        if (item.positionLiveData == null) {
                            item.positionLiveData = MutableLiveData()
                        }
                    }

                    // Without this removal, a recycled row would keep getting positions from the
                    // item it showed before.
                    holder.positionObservation?.let { (data, observer) -> data.removeObserver(observer) }
                    // The observer stores every position on the holder, but it changes visibility
                    // only while the item is playing. For example, 500 keeps the bar hidden and
                    // 1500 shows it.
                    val positionObserver = LiveDataObserver<Long> { position ->
                            holder.currentPosition = position
                            item.audio.audioId.let {
                                if (item.isPlaying) {
                                    if (position > 0L) {
                                        // The bar stays hidden during the first second of playback
                                        holder.binding.seekBar.visibility =
                                            if (position > 1000L) View.VISIBLE else View.GONE
                                    } else {
                                        holder.binding.seekBar.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    item.positionLiveData!!.observe(lifecycleOwner, positionObserver)
                    // Remembered so the next bind of this holder can remove exactly this observer.
                    holder.positionObservation = item.positionLiveData!! to positionObserver

                    // Download state is shown through its own updater on the same binding.
                    item.downloadLiveData.observe(lifecycleOwner,
                        LiveDataObserver(DownloadStateUpdater(holder.binding, 5)))
                }
            }
        }
    }

    /**
     * The layout is inflated with attachToParent false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            MyPlaylistAudioItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}

/** The adapter's name for ButtonPlay.applyStyle (icon size in dp and colour). */
fun ButtonPlay.setIcon(widthDp: Int, heightDp: Int, colorRes: Int) = applyStyle(widthDp, heightDp, colorRes)
