/*
 * Dispatches a view click to one of several fixed handlers, chosen by the integer id given at
 * construction, and hands each handler the stored instance and data objects. Each branch casts
 * those objects to the types it needs, so pairing an id with the wrong objects fails with
 * ClassCastException when the click happens. Ids 0 to 4 have their own branch. Any other id,
 * negative ones included, takes the news branch.
 */
package app.ui.callbacks

import android.view.View

import com.nordetor.ser.R
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import app.sections.SectionViewHolder
import app.calrerio.cards.LocalPodcastsViewHolder
import dialogs.showDialog
import io.didomi.sdk.cg_2
import io.didomi.sdk.eg_2
import io.didomi.sdk.vf_2
import app.binding.StickyAdBinding
import args.FragmentArgs

/**
 * A view click listener that calls a generic callback object.
 */
class ClickAction(
    id: Int,
    val instance: Any?,
    val data: Any?
) : View.OnClickListener
{

    /**
     * Define the callback by id.
     */
    val id: Int

    // The id is a val set only here, so a given listener always runs the same branch on every
    // click.
    init {
        this.id = id
    }

    override fun onClick(view: View)
    {
        // Note: To catch errors direct cast is used.

        val arg0 = instance
        val arg1 = data

        when(id)
        {
            // This branch reads only data, so the instance may be anything here, null included.
            0 -> {
                arg1 as StickyAdBinding
                arg1.container.visibility = View.GONE
            }
            1 -> {
                arg0 as SectionViewHolder
                arg1 as SectionModel
                // If the holder has no adapter, or the adapter has no fragment, the click is
                // dropped with no dialog and no error.
                val adapter = arg0.adapter ?: return
                val fragment = adapter.fragment ?: return

                // The labels come from the fragment's resources, which needs the fragment to be
                // attached. Otherwise getResources throws IllegalStateException.
                val newsMenuItems: MutableList<ContextualItem> = ArrayList<ContextualItem>(
                    listOf(
                        ContextualItem(
                            R.drawable.icon_subscribed,
                            fragment.resources.getString(R.string.section_menu_follow),
                            ContextualDialogTransition.ItemAction.SUBSCRIBE,
                            "section",
                            true,
                            0
                        ),
                        ContextualItem(
                            R.drawable.ic_func_share,
                            fragment.resources.getString(R.string.share_program),
                            ContextualDialogTransition.ItemAction.SHARE,
                            "section",
                            false,
                            0
                        )
                    ))

                // The clicked section is stored on the fragment before the dialog opens, so the
                // fragment already holds it when it later acts as the dialog's listener.
                fragment.sectionModel = arg1

                val model = arg1
                val data = ContextualDialogViewEntry(
                    sectionId = model.id,
                    title = model.title,
                    image = model.image,
                    typeElement = "section",
                    position = 0,
                    listItem = newsMenuItems
                )

                val dialog = ContextualDialogTransition()
                // The entry is placed under the "args" key and the fragment is set as listener
                // before showDialog, so both are in place when the dialog is shown with tag
                // "section_list_menu".
                FragmentArgs.put("args", data, dialog)
                dialog.listener = fragment
                fragment.showDialog(dialog, "section_list_menu")
            }
            2 -> {
                arg0 as LocalPodcastsViewHolder
                arg1 as RadioStationEntity
                // The holder's own callback receives the station object itself, not its id.
                arg0.callback.onFavoriteStationClick(arg1)
            }
            3 -> {
                arg0 as cg_2.f_2
                arg1 as vf_2.a_2
                // Both objects and the clicked view are passed to eg_2.f as they are.
                eg_2.f(arg0, arg1, view)
            }
            4 -> {
                arg1 as GrillDomainEntity
                // The cast allows null. A null fragment skips the update, but data must still be a
                // GrillDomainEntity or the cast throws.
                arg0 as GrillViewPagerFragment?
                arg0?.updatePlayStates(arg1)
            }
            else -> {
                arg1 as NewsCoverEntity
                // As above, a null fragment loads nothing. Only the cover's newsId is passed on.
                arg0 as SerNewsFragment?
                arg0?.loadNewsContent(arg1.newsId)
            }
        }
    }
}
