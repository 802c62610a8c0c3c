/*
 * Handles a click by choosing one of four actions from the integer type, casting target and
 * payload to the classes that action expects. Type 0 opens a contextual menu with subscribe and
 * share entries for a podcast. Type 1 hands a section to its adapter. Type 3 passes a maximum-size
 * option and its list position to the adapter's listener. Every other type posts a
 * radio-station-selected event to the home view model. The three constructor values must agree
 * with each other: a target or payload of the wrong class for its type throws ClassCastException
 * on the click, not when the listener is built.
 */
package app.podcast.list

import android.view.View
import app.sections.SectionCardAdapter
import arguments.ArgumentsBinder
import com.nordetor.ser.R
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.HomeEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import dialogs.showDialog
import home.RadioStationAdapter
import ui.maxsize.MaximumSizeAdapter

/**
 * One instance is bound to one view with fixed values, so a click always repeats the same action
 * on the same item.
 */
class DispatchingClickListener(
    val type: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type other than 0, 1 and 3, negative values included, falls through to the radio
        // station branch.
        when (type) {
            0 -> run {
                val viewHolder = target as PodcastViewHolder
                val holderItem = payload as OriginalPodcastModel
                // If the holder has no owner, or the owner has no fragment, the click does
                // nothing.
                viewHolder.owner?.fragment?.let { fragment ->
                    val items = ArrayList<ContextualItem>()


                    // Labels are read from the fragment's resources, so they follow its current
                    // locale; subscribe is added before share.
                    items.add(
                        ContextualItem(
                            R.drawable.ic_checked,
                            fragment.resources.getString(R.string.label_subscribe_notify),
                            ContextualDialogTransition.Action.SUBSCRIBE,
                            "podcast",
                            false,
                            0
                        )
                    )

                    items.add(
                        ContextualItem(
                            R.drawable.ic_share,
                            fragment.resources.getString(R.string.action_shared_view),
                            ContextualDialogTransition.Action.SHARE,
                            "podcast",
                            false,
                            0
                        )
                    )

                    // The podcast is stored on the fragment, which is also made the dialog's
                    // listener below. This way the fragment keeps the podcast that this menu was
                    // opened for.
                    fragment.podcastEntity = PodcastEntity(
                        podcastId = holderItem.id,
                        title = holderItem.title,
                        presenter = holderItem.presenter,
                        imageUrl = holderItem.urlImage,
                        normalizedName = holderItem.normalizedName
                    )
                    // The podcast id fills both the second and third fields of the entry, and the
                    // remaining text fields are empty strings.
                    val entry = ContextualDialogViewEntry(
                        "",
                        holderItem.id,
                        holderItem.id,
                        holderItem.title,
                        holderItem.urlImage,
                        "",
                        "",
                        items,
                        "podcast",
                        0
                    )
                    val dialogFragment = ContextualDialogTransition()
                    // The entry is bound under "args" before the dialog is handed to showDialog with
                    // its tag.
                    ArgumentsBinder.bind("args", entry, dialogFragment)
                    // The fragment receives the dialog's callbacks.
                    dialogFragment.listener = fragment

                    fragment.showDialog(
                        dialogFragment,
                        "program_list_menu"
                    )
                }

            }
            1 -> run {
                val viewHolder = target as SectionCardAdapter
                val holderItem = payload as SectionModel
                // The adapter decides what pressing the section does; this listener only forwards
                // the model.
                viewHolder.sectionPressed(holderItem)
            }
            3 -> run {
                val viewHolder = target as MaximumSizeAdapter
                val holderItem = payload as MaximumSizeModel
                // The listener receives the model and its position in the current list, or -1 if the
                // model is not in that list.
                viewHolder.listener.invoke(
                    holderItem, viewHolder.currentList.indexOf(
                        holderItem
                    )
                )
            }
            else -> run {
                val viewHolder = target as RadioStationAdapter
                val holderItem = payload as RadioStationEntity
                // If the adapter has no activity, the click is ignored and no event is posted.
                viewHolder.activity?.let { activity ->
                    activity.viewModel.event.setValue(HomeEvents.RadioStationSelected(holderItem))
                }
            }
        }
    }

}
