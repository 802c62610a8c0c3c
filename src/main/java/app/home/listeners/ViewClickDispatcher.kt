package app.home.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.binding.LoginFragmentBinding
import app.binding.PodcastDetailBinding
import app.bradenia.SerNewsViewHolder
import app.sections.SectionViewHolder
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListEffect
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity
import io.didomi.sdk.ch_2
import io.didomi.sdk.ih_2
import io.didomi.sdk.of_2
import io.didomi.sdk.rl
import io.didomi.sdk.ub_2
import io.didomi.sdk.zb_2

/**
 * Each type expects its own pair of viewHolder and clickedMetadata classes, and the casts are
 * unchecked, so a wrong pair throws ClassCastException on the click rather than when the listener
 * is built.
 */
class ViewClickDispatcher(private val clickedType: Int, private val viewHolder: Any?, private val clickedMetadata: Any?): View.OnClickListener  {
    override fun onClick(view: View?) {
        // Any value not handled below, including one outside the companion constants, falls into
        // the else branch.
        when (clickedType) {
            TYPE_SECTIONS -> {
                val clickedViewHolder = viewHolder as SectionViewHolder
                val clickedSection = clickedMetadata as SectionModel
                // If any link in this chain is null, the effect is dropped without error.
                clickedViewHolder.adapter?.fragment?.viewModel?.events?.value = SectionListEffect.OpenSection(clickedSection.id,clickedSection.name)
            }
            TYPE_CALRERIO_NEWS -> {
                (viewHolder as SerNewsViewHolder).onNewsClick((clickedMetadata as CalreRioRecyclerModel.SerNews.Station).newsStationEntity)
            }
            // The bare cast lets clickedMetadata be passed on as CardPaged. It runs even when
            // viewHolder is null, so a wrong metadata type still throws.
            TYPE_CALRERIO_FAVS -> {
                (clickedMetadata as CardPaged)
                (viewHolder as CalreRioRecyclerView?)?.localPodcastsCallback?.onLocalPodcastMoreClick(clickedMetadata)
            }
            TYPE_CALRERIO_DAY_PODCAST -> {
                (clickedMetadata as FeaturedAudioEntity)
                (viewHolder as CalreRioRecyclerView?)?.featuredPodcastCallback?.onFeaturedAudioMoreClick(clickedMetadata)
            }
            // A null viewHolder here skips the menu, but the metadata cast above it still runs.
            TYPE_GRILL_PROGRAM_INFO -> {
                (clickedMetadata as GrillDomainEntity)
                (viewHolder as GrillViewPagerFragment?)?.showProgramContextualMenu(clickedMetadata)
            }
            TYPE_TRACK_PODCAST_ABOUT -> {
                val clickedViewHolder = viewHolder as PodcastDetailFragment
                val clickedNode = clickedMetadata as PodcastDetailBinding
                // The event is tracked on every click, both when expanding and when collapsing.
                clickedViewHolder.viewModel.trackEvent("desplegar info programa", "desplegar info programa", "", false)
                // Each of the three views switches between visible and gone
                clickedNode.podcastExpandedLayout.visibility =
                    if (clickedNode.podcastExpandedLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                clickedNode.podcastExpandExtraInfo.visibility =
                    if (clickedNode.podcastExpandExtraInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                clickedNode.podcastExpandReceivedInfo.visibility =
                    if (clickedNode.podcastExpandReceivedInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            TYPE_TRACK_LOGIN_SUCCESS -> {
                val clickedViewHolder = viewHolder as LoginFragment
                val clickedNode = clickedMetadata as LoginFragmentBinding
                val username = clickedNode.mail.text
                val password = clickedNode.password.text
                val origin = clickedViewHolder.origin.product
                // The mail is stored before the request, so it is kept whichever callback runs.
                clickedViewHolder.viewModel.login.mail = username

                // Loading is posted before requestAuth, so it comes before errorLogin or success.
                clickedViewHolder.viewModel.events.value = LoginEffect.Loading(true)
                clickedViewHolder.viewModel.loginUseCase.requestAuth(username, password, product = origin, clickedViewHolder.viewModel::errorLogin, clickedViewHolder.viewModel::success)
                // This is sent on each click as soon as the request is made, whatever the callback
                // outcome.
                clickedViewHolder.viewModel.trackEvent("inicio sesion","inicio sesion",true)
            }
            TYPE_DIDOMI_ITEM -> {
                ih_2.g(viewHolder as ch_2.a_2, clickedMetadata as of_2.f_2, view)
            }
            TYPE_DIDOMI_BUTTON -> {
                // Here viewHolder carries a String, not a holder.
                rl.z0(viewHolder as String, clickedMetadata as AppCompatButton, view)
            }
            TYPE_DIDOMI_VIEW -> {
                zb_2.e(viewHolder as ub_2, clickedMetadata as zb_2, view)
            }
            else -> {
                // Any other type opens the clicked article
                val clickedEntity = clickedMetadata as NewsCoverEntity
                val clickedViewHolder = viewHolder as SerNewsFragment
                clickedViewHolder.loadNewsContent(clickedEntity.newsId)
            }
        }
    }

    /**
     * These values must stay distinct. Any other value is treated as a news article click.
     */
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
