/*
 * Runs a click action picked by an integer selector and casts its two untyped parameters to the
 * types that action expects, so the selector and parameter types must match when the listener is
 * built or the click throws ClassCastException. Most actions call straight into a view holder,
 * adapter or callback. The news video action instead builds a one-item video list and sends it as
 * an event on the fragment's view model. The extra constructors fill the same three fields, so
 * onClick never needs to know which constructor was used.
 */
package app.home.listeners

import android.view.View
import app.home.audio.send
import app.bradenia.AlternativeViewHolder
import app.bradenia.LiveMainViewHolder
import app.sections.SectionCardAdapter
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.news.NewsEvent
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerCallback
import com.nordetor.serdata.entities.GrillDomainEntity
import news.detail.adapter.NewsDetailListener
import player.video.VideoPlayerViewEntry

/**
 * [View.OnClickListener] that runs one of several actions, chosen by [actionSelector],
 * on the two values it was created with.
 */
class ActionClickListener(
    private val actionSelector: Int,
    private val actionParameter1: Any?,
    private val actionParameter2: Any?
) : View.OnClickListener {

    /** Always builds the news video action; the selector argument is ignored. */
    constructor(selector: Int, item: NewsCoverEntity, callback: SerNewsFragment) : this(8, callback, item)

    /** A listener on one value: the target first, then its selector (the live row's header). */
    constructor(target: Any?, selector: Int) : this(selector, target, null)

    override fun onClick(view: View) {
        when (actionSelector) {
            0 -> {
                val audio = actionParameter1 as FeaturedAudioEntity
                // An empty programId does nothing, and a null recycler view also skips opening the
                // program.
                if (audio.programId.isNotEmpty()) {
                    val recyclerView = actionParameter2 as CalreRioRecyclerView?
                    recyclerView?.openProgram(audio.programId)
                }
            }
            1 -> {
                (actionParameter1 as SectionCardAdapter).sectionOptionsPressed.invoke(actionParameter2 as SectionModel)
            }
            // Passes the alternative's data to the holder's callback, not the model itself.
            5 -> (actionParameter1 as AlternativeViewHolder).callback.onItemClicked((actionParameter2 as CalreRioRecyclerModel.Live.Alternative).data)
            6 -> (actionParameter1 as GrillViewPagerCallback).showProgramContextualMenu(actionParameter2 as GrillDomainEntity)
            // Builds the same video entity twice: once for the lookup and once as the list's only
            // item.
            8 -> {
                val serNewsFragment = actionParameter1 as SerNewsFragment
                val newsCoverEntity = actionParameter2 as NewsCoverEntity
                val viewModel = serNewsFragment.viewModel
                val videoDomainEntity = DetailDomainEntity.VideoDomainEntity(
                    url = newsCoverEntity.videoUrl.orEmpty(),
                    headline = newsCoverEntity.titleFront,
                    author = newsCoverEntity.author,
                    pbsKey = newsCoverEntity.pbskey
                )
                val videos = listOf(
                    DetailDomainEntity.VideoDomainEntity(
                        url = newsCoverEntity.videoUrl.orEmpty(),
                        headline = newsCoverEntity.titleFront,
                        author = newsCoverEntity.author,
                        pbsKey = newsCoverEntity.pbskey
                    )
                )
                // indexOf compares with equals and the two entities are distinct instances, so
                // index is 0 when VideoDomainEntity compares by value and -1 when it compares by
                // identity.
                val index = videos.indexOf(videoDomainEntity)
                // Uses an empty advertisement key when the news content, its advertisement or that
                // key is null.
                val advertisementKey = viewModel.newsContent.value?.advertisement?.pbskey.orEmpty()
                val videoPlayerViewEntry = VideoPlayerViewEntry(index, advertisementKey, videos)
                // The entry is sent wrapped in NewsEvent.ShowError through the send extension on
                // the view model's events.
                viewModel.events.send(NewsEvent.ShowError(videoPlayerViewEntry))
            }
            // The header of the main live row: change of station.
            19 -> (actionParameter1 as LiveMainViewHolder).clickCallback.onChangeStationClick()
            else -> {
                // Other selectors land here and require a NewsDetailEntity. A null listener
                // skips the call.
                val newsDetail = actionParameter2 as NewsDetailEntity
                (actionParameter1 as NewsDetailListener?)?.onUrlSelected(newsDetail.url)
            }
        }
    }
}
