/*
 * Turns a View click into one of several actions chosen by the integer kind, casting target and
 * payload to the types that branch expects. Callers build it with a kind, a receiver and the data
 * for that action; if target or payload does not match the types the kind expects, onClick throws
 * ClassCastException when the view is tapped. In this package, SearchResultsAdapter uses kind 0 to
 * put a tapped suggestion into a SearchDialog.
 */
package app.search.ui

import android.view.View
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillCallback
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog
import com.nordetor.serdata.entities.GrillDomainEntity
import calrerio.holders.CalreRioPodcastsAdapter
import args.FragmentArgs
import dialogs.showDialog
import news.detail.adapter.NewsDetailListener
import app.programdetail.AudioViewHolder
import detail.adapter.DetailAdapter
import app.programdetail.LastProgramViewHolder
import app.ui.programs.ProgramDescriptionHolder

// Shared click listener: kind selects the action that runs with target and payload.
class ClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    // The second argument is ignored.
    constructor(target: Any?, unused: Int, kind: Int, payload: Any?) : this(kind, target, payload)

    override fun onClick(view: View) {
        // Kinds 3, 4, 7 and every other unlisted value reach the else branch, which treats target
        // as a nullable NewsDetailListener and payload as a NewsDetailEntity.
        when (kind) {
            // A null dialog makes the tap do nothing; payload must be the suggestion String.
            0 -> (target as SearchDialog?)?.setSearchText(payload as String)
            // The fixed tag "podcast_image" is passed along with the featured podcast entity to
            // the holder's callback.
            1 -> (target as CalreRioPodcastsAdapter.FeaturedPodcastViewHolder).callback.onFeaturedPodcastClick(payload as FeaturedPodcastsEntity, "podcast_image")
            // If the holder or its fragment is null, the whole branch is skipped and no menu
            // opens.
            2 -> (target as ProgramDescriptionHolder).holder?.fragment?.let { fragment ->
                val items = ArrayList<ContextualItem>()
                items.add(ContextualItem(R.drawable.ic_more, fragment.resources.getString(R.string.carousel_item_suscribe), ContextualDialogTransition.Action.SUBSCRIBE, "program", false, 0)) // [ic_more, carousel_item_suscribe, SUBSCRIBE]
                items.add(ContextualItem(R.drawable.ic_share_news, fragment.resources.getString(R.string.title_share), ContextualDialogTransition.Action.SHARE, "program", false, 0)) // [ic_share_news, title_share, SHARE]
                // The program gets an empty audio list.
                val filter = emptyList<AudioEntity>()
                val domain = payload as ProgramModel
                // Stores a ProgramEntity built from the model on the fragment, using domain.id for
                // both of the first two fields and empty strings for the fields the model lacks.
                fragment.program = ProgramEntity(domain.id, domain.id, "", domain.title, "", domain.normalizedName, domain.presenter, domain.urlImage, "", podcastImage = domain.podcastImage, audios = filter)
                val values = ContextualDialogViewEntry("", "", domain.id, domain.title, domain.urlImage, "", listItem = items, typeElement = "program", position = 0)
                val transition = ContextualDialogTransition()
                // The entry is stored under the "args" key of this transition before the listener
                // is set and the dialog is shown.
                FragmentArgs.put("args", values, transition)
                transition.listener = fragment
                // The dialog is shown under the tag "program_list_menu".
                fragment.showDialog(transition, "program_list_menu")
            }
            // Passes the grill entity to the target's updatePlayStates.
            5 -> (target as GrillCallback).updatePlayStates(payload as GrillDomainEntity)
            // Nothing happens unless both the adapter and its listener exist; the listener must be
            // a DetailAdapter.DetailListener and the payload a video entity.
            6 -> (target as AudioViewHolder).listAdapter?.listener?.let {
                (it as DetailAdapter.DetailListener).onItemDetails(payload as DetailDomainEntity.VideoDomainEntity)
            }
            // In this branch the roles are swapped: target is the model and payload is the holder.
            // isPlaying and isLoading are set to true even when the adapter is null.
            8 -> (target as DetailDomainEntity.LastProgramDomainEntity).apply { isPlaying = true }.apply { isLoading = true }.let { model ->
                (payload as LastProgramViewHolder).adapter?.let {
                    (it as LastProgramViewHolder.LastProgramListener).onDownloadClick(model)
                }
            }
            // The audio model is marked paused before tracking. A null anywhere in the holder
            // chain skips trackItemView, but the flag stays set.
            9 -> (target as DetailDomainEntity.AudioDomainEntity).apply { isPause = true }.let { model ->
                (payload as AudioViewHolder).adapter?.host?.contentTabListener?.fragment?.trackItemView(model)
            }
            else -> (target as NewsDetailListener?)?.onAudioClick((payload as NewsDetailEntity).audio)
        }
    }
}
