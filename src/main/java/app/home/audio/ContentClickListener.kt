/*
 * Routes a click to one of ten actions chosen by the integer kind given at construction. Source
 * and owner are untyped and cast in each branch to the types that kind expects, so a mismatched
 * pair throws ClassCastException only when clicked. Kind 0 pauses audio, and the other kinds
 * forward the item to an adapter, fragment, callback or listener.
 */
package app.home.audio

import android.view.View
import app.player.PlaybackPauser
import app.player.PlaybackPauser.Companion.pausePlayback
import app.programdetail.AudioViewHolder
import app.videos.list.VideosAdapter
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.MoreInfoEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.serdata.entities.GrillDomainEntity
import news.detail.adapter.NewsDetailListener
import privacy.preferences.OppositionItemAdapter
import calrerio.holders.CalreRioPodcastsAdapter

class ContentClickListener(private val kind: Int, private val source: Any, private val owner: Any): View.OnClickListener {
    /**
     * Builds the kind 0 listener, which pauses playback for an audio row.
     */
    constructor(model: AudioModel, holder: AudioDownloadHolder, index: Int): this(0, model, holder)
    override fun onClick(view: View?) {
        // kind selects which item type and action this listener handles
        when (kind) {
            // Sets isPause on the model, then pauses through the fragment's lazily held player,
            // which must be a PlaybackPauser or the cast throws; a null adapter or fragment skips
            // the pause but not the flag.
            0 -> { val m = source as AudioModel; val h = owner as AudioDownloadHolder; m.isPause = true; h.adapter?.fragment?.run { (viewModel.lazyPlayer.value as PlaybackPauser).pausePlayback() } }
            1 -> { (source as CalreRioPodcastsAdapter.FeaturedPodcastViewHolder).callback.onFeaturedPodcastClick(owner as FeaturedPodcastsEntity, "podcast_title") }
            2 -> { (source as VideosAdapter).videoPressed.invoke(owner as VideoModel) }
            3 -> { (source as OppositionItemAdapter).clickHandler.invoke((owner as PreferencesPrivacy).idAuto) }
            4 -> { (source as GrillViewPagerFragment).showProgramContextualMenu(owner as GrillDomainEntity) }
            5 -> { (source as AudioViewHolder).adapter?.listener?.onPodcastSelected(owner as DetailDomainEntity.PodcastDomainEntity) }
            // Clears isRunning before handing the item to the adapter.
            6 -> { val i = source as DetailDomainEntity.LastProgramDomainEntity; val h = owner as app.programdetail.LastProgramViewHolder; i.isRunning = false; h.adapter?.onPodcastClick(i) }
            7 -> { (source as AudioViewHolder).adapter?.openDetail(owner as DetailDomainEntity.AudioDomainEntity) }
            8 -> {
                val i = source as MoreInfoEntity; val l = owner as NewsDetailListener?; val hId = i.newsId
                // A non-empty newsId opens the related news item, while an empty one opens its URL
                // instead; a null listener drops either.
                if (hId.isNotEmpty()) l?.onMoreInfoClick(i) else l?.onUrlClick(i.url)
            }
            else -> { (source as NewsDetailListener?)?.onAudioClick((owner as NewsDetailEntity).audio) }
        }
    }
}
