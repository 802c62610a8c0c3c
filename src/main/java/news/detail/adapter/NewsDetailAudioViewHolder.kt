/*
 * Binds a news detail item and its audio into an ExtendedDownloadBinding, wiring clicks to the
 * listener and the download bar to the given callbacks. bind sets the texts and visibility, then
 * observes the audio's download progress through FunctionObserver, which hands each value to a
 * LambdaDispatcher built on the binding. Each bind drops the previous bind's observer first, so a
 * holder keeps at most one progress observer.
 */
package news.detail.adapter

import app.time.DateTexts
import com.nordetor.ser.presentation.components.progress_bar_download.ProgressBarDownload
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.binding.ExtendedDownloadBinding
import app.callbacks2.LambdaDispatcher
import app.home.audio.ItemClickListener
import app.notifications.NewsAudioAction
import app.notifications.PodcastDeleteAction
import app.podcast.list.ActionClickListener
import app.podcast.list.ContextualClickListener
import base.BaseViewHolder
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import kotlin.jvm.internal.FunctionAdapter

class NewsDetailAudioViewHolder(
    val binding: ExtendedDownloadBinding,
    val cancelAudioDownload: (NewsDetailAudioEntity) -> Unit,
    val startAudioDownload: (NewsDetailAudioEntity) -> Unit
) : BaseViewHolder(binding.root) {

    /** The download actions under the names PodcastDeleteAction and NewsAudioAction call. */
    val onStartDownload get() = startAudioDownload
    val onCancelDownload get() = cancelAudioDownload

    // Removes the progress observer of the item this holder was last bound to
    private var unbindProgress: (() -> Unit)? = null

    // Wraps the download progress callback so it can be registered as an Observer
    private class FunctionObserver(
        private val dispatcher: LambdaDispatcher,
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(o: Any?) {
            dispatcher(o)
        }

        /**
         * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two
         * wrappers of the same dispatcher match; hashCode uses the dispatcher so that it agrees
         * with this.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                    other is FunctionAdapter &&
                    dispatcher == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = dispatcher

        override fun hashCode(): Int {
            return dispatcher.hashCode()
        }
    }

    fun bind(position: Int, item: NewsDetailEntity, listener: NewsDetailListener?) {
        with(binding) {
            ratingText.text = item.title
            subtitleText.text = item.subtitle
            titleText.text = item.author
            durationText.text = DateTexts.publicationDay(item.date)
            // When the audio is not initialized the card is hidden with GONE; footerText and
            // infoText then keep whatever they last held, out of sight.
            if (item.audio.isInitialized) {
                cardView.visibility = View.VISIBLE
                footerText.text = item.audio.title
                infoText.text = itemView.context.getString(
                    R.string.audio_info,
                    DateTexts.publicationDay(item.audio.date),
                    DateTexts.durationMinutes(item.audio.duration)
                )
            } else {
                cardView.visibility = View.GONE
            }

            // The two icons always have opposite visibility: while the audio plays, shareIcon
            // shows and favoriteIcon is INVISIBLE, which keeps its space.
            favoriteIcon.visibility = if (item.audio.isPlaying) View.INVISIBLE else View.VISIBLE
            shareIcon.visibility = if (item.audio.isPlaying) View.VISIBLE else View.INVISIBLE
            favoriteIcon.setOnClickListener(ItemClickListener(position, 8, item, listener))

            shareIcon.setOnClickListener(ContextualClickListener(position, item, listener))
            coverImage.setOnClickListener(ActionClickListener(8, listener, item))
            // The first action becomes the download click and the second the cancel click,
            // following setDownloadListeners' parameter order.
            downloadProgress.setDownloadListeners(
                PodcastDeleteAction(4, this@NewsDetailAudioViewHolder, item.audio),
                NewsAudioAction(2, this@NewsDetailAudioViewHolder, item.audio)
            )
        }

        val audio = item.audio
        // This runs before the early return below, so the old item's observer is removed even when
        // no new one can be added.
        unbindProgress?.invoke()
        unbindProgress = null
        // Without a LifecycleOwner context, progress is not observed and unbindProgress stays
        // null.
        val owner = (itemView.context as? LifecycleOwner) ?: return
        // The observer is added on every bind; the previous item's observer is removed first.
        val observer = FunctionObserver(LambdaDispatcher(binding, 15))
        audio.progressDownload.observe(
            owner,
            observer
        )
        // Captures this audio and observer, so the next bind removes exactly this pair even after
        // the item has changed.
        unbindProgress = { audio.progressDownload.removeObserver(observer) }
    }
}

/** The news audio row's name for the download bar's setClickListeners. */
private fun ProgressBarDownload.setDownloadListeners(onDownloadClick: (() -> Unit)?, onCancelClick: (() -> Unit)?) =
    setClickListeners(onDownloadClick, onCancelClick)
