/*
 * Routes a click to a handler chosen by an integer type, casting the untyped holder and metadata
 * to what that type needs. Depending on the type, a branch posts a section transition to a view
 * model, forwards a station to a news holder, calls a callback on a CalreRio recycler view, opens
 * a grill program menu, or loads a news article by id.
 */
package app.home.listeners

import android.view.View
import app.bradenia.SerNewsViewHolder
import app.sections.SectionViewHolder
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * The caller must pair clickedType with matching holder and metadata types. A mismatch makes the
 * as-casts throw ClassCastException at click time.
 */
class ViewClickDispatcher(private val clickedType: Int, private val viewHolder: Any?, private val clickedMetadata: Any?): View.OnClickListener  {
    override fun onClick(view: View?) {
        when (clickedType) {
            TYPE_SECTIONS -> {
                // These casts are non-null, so a null holder throws. A missing adapter, fragment,
                // view model or events is skipped by the safe calls.
                val clickedViewHolder = viewHolder as SectionViewHolder
                val clickedSection = clickedMetadata as SectionModel
                clickedViewHolder.adapter?.fragment?.viewModel?.events?.value = SectionListTransition.Section(clickedSection.id,clickedSection.title)
            }
            TYPE_CALRERIO_NEWS -> {
                (viewHolder as SerNewsViewHolder).onNewsClick((clickedMetadata as CalreRioRecyclerModel.SerNews.Station).station)
            }
            // The standalone cast smart-casts clickedMetadata for the call below. The nullable
            // holder cast lets a null holder do nothing.
            TYPE_CALRERIO_FAVS -> {
                (clickedMetadata as CardPaged)
                (viewHolder as CalreRioRecyclerView?)?.localPodcastsCallback?.onLocalPodcastClicked(clickedMetadata)
            }
            TYPE_CALRERIO_DAY_PODCAST -> {
                (clickedMetadata as FeaturedAudioEntity)
                (viewHolder as CalreRioRecyclerView?)?.featuredPodcastCallback?.onFeaturedPodcastClicked(clickedMetadata)
            }
            TYPE_GRILL_PROGRAM_INFO -> {
                (clickedMetadata as GrillDomainEntity)
                (viewHolder as GrillViewPagerFragment?)?.showProgramContextualMenu(clickedMetadata)
            }
            else -> {
                // Any other type opens the clicked article
                val clickedEntity = clickedMetadata as NewsCoverEntity
                // Type constants without their own branch, such as 3 to 6 and 9, also land here
                // and must supply a NewsCoverEntity and a SerNewsFragment.
                val clickedViewHolder = viewHolder as SerNewsFragment
                clickedViewHolder.loadNewsContent(clickedEntity.newsId)
            }
        }
    }

    companion object {
        const val TYPE_CALRERIO_DAY_PODCAST = 0
        const val TYPE_SECTIONS = 1
        const val TYPE_CALRERIO_FAVS = 2
        const val TYPE_TRACK_LOGIN_SUCCESS = 3
        const val TYPE_DIDOMI_ITEM = 4
        const val TYPE_DIDOMI_BUTTON = 5
        const val TYPE_DIDOMI_VIEW = 6
        const val TYPE_CALRERIO_NEWS = 7
        const val TYPE_GRILL_PROGRAM_INFO = 8
        const val TYPE_TRACK_PODCAST_ABOUT = 9
    }

}
