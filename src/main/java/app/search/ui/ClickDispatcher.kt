package app.search.ui

import android.view.View
import app.binding.ProgramDescriptionBinding
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillCallback
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog
import com.nordetor.serdata.entities.GrillDomainEntity
import detail.DetailViewHolder
import calrerio.holders.CalreRioPodcastsAdapter
import args.FragmentArgs
import io.didomi.sdk.bc_2
import io.didomi.sdk.ul
import io.didomi.sdk.vb_2
import io.didomi.sdk.zl
import kotlin.jvm.internal.n_2
import news.detail.adapter.NewsDetailListener
import app.programdetail.AudioViewHolder
import programdetail.DetailAdapter
import app.programdetail.LastProgramViewHolder
import app.ui.programs.ProgramDescriptionHolder
import vg.t_2

// Shared click listener: kind selects the action that runs with target and payload.
class ClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    // The second argument is ignored.
    constructor(target: Any?, unused: Int, kind: Int, payload: Any?) : this(kind, target, payload)

    /**
     * Any kind outside 0 to 9 falls to the else branch. A target or payload of the wrong type for
     * its kind throws ClassCastException here.
     */
    override fun onClick(view: View) {
        when (kind) {
            // With a null dialog the click does nothing.
            0 -> (target as SearchDialog?)?.setSearchText(payload as String)
            1 -> (target as CalreRioPodcastsAdapter.FeaturedPodcastViewHolder).callback.listener?.onPodcastClick(payload as FeaturedPodcastsEntity, "podcast_image")
            // Nothing runs when holder or its fragment is null.
            2 -> (target as ProgramDescriptionHolder).holder?.fragment?.let { fragment ->
                val items = ArrayList<ContextualItem>()
                items.add(ContextualItem(R.drawable.ic_more, fragment.resources.getString(R.string.carousel_item_suscribe), ContextualDialogTransition.ContextualAction.SUBSCRIBE, "program", false, 0)) // [ic_more, carousel_item_suscribe, SUBSCRIBE]
                items.add(ContextualItem(R.drawable.ic_share_news, fragment.resources.getString(R.string.title_share), ContextualDialogTransition.ContextualAction.SHARE, "program", false, 0)) // [ic_share_news, title_share, SHARE]
                val filter = t_2.a
                val domain = payload as ProgramModel
                // selectedProgram is set before the menu is shown and the fragment is made its
                // listener.
                fragment.selectedProgram = ProgramEntity(domain.id, domain.id, "", domain.title, "", domain.normalizedName, domain.presenter, domain.urlImage, "", domain.podcastImage, null, "", "", filter, null)
                val values = ContextualDialogViewEntry("", "", domain.id, domain.title, domain.urlImage, "", "", items, "program", 0)
                val transition = ContextualDialogTransition()
                FragmentArgs.put("args", values, transition)
                transition.listener = fragment
                n_2.x(fragment, transition, "program_list_menu")
            }
            3 -> bc_2.e(target as bc_2, payload as vb_2, view)
            4 -> ul.e(target as ul, payload as zl.a_2, view)
            5 -> (target as GrillCallback).updatePlayStates(payload as GrillDomainEntity)
            6 -> (target as AudioViewHolder).listAdapter?.listener?.let {
                (it as DetailAdapter.VideoItemHolder).onItemDetails(payload as DetailDomainEntity.VideoDomainEntity)
            }
            7 -> (target as ProgramDetailFragment).let { fragment ->
                fragment.getViewModel().trackEvent("desplegar info programa", "desplegar info programa", false)
                val descriptionBinding = payload as ProgramDescriptionBinding
                // Each of the three views flips on its own between VISIBLE and GONE, and INVISIBLE
                // also becomes VISIBLE. Header and arrows stay in step only if their starting
                // states agree.
                descriptionBinding.clHeadDescription.visibility = if (descriptionBinding.clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                descriptionBinding.ivUp.visibility = if (descriptionBinding.ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                descriptionBinding.ivDown.visibility = if (descriptionBinding.ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // The flags are set before the adapter lookup, so they change even when adapter is
            // null and no download starts.
            8 -> (target as DetailDomainEntity.LastProgramDomainEntity).apply { isPlaying = true }.apply { isLoading = true }.let { model ->
                (payload as LastProgramViewHolder).adapter?.let {
                    (it as LastProgramViewHolder.ProgramAdapter).onDownloadClick(model)
                }
            }
            // isPause is set even if any link in the tracking chain is null.
            9 -> (target as DetailDomainEntity.AudioDomainEntity).apply { isPause = true }.let { model ->
                (payload as DetailViewHolder).detailAdapter?.host?.contentTabListener?.sectionFragment?.trackItemView(model)
            }
            else -> (target as NewsDetailListener?)?.onAddToPodcastQueue((payload as NewsDetailEntity).audio)
        }
    }
}
