package app.podcast.list

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.sections.SectionCardAdapter
import app.videos.list.VideoItemHolder
import arguments.ArgumentsBinder
import com.nordetor.ser.R
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.HomeEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import home.RadioStationAdapter
import io.didomi.sdk.bj_2
import io.didomi.sdk.ij_2
import io.didomi.sdk.kg_2
import io.didomi.sdk.mg_2
import io.didomi.sdk.rl
import io.didomi.sdk.t6_2
import io.didomi.sdk.wi_2
import io.didomi.sdk.yj
import kotlin.jvm.internal.n_2
import player.video.VideoPlayerViewEntry
import ui.maxsize.MaximumSizeAdapter

/**
 * One listener serves several kinds of row. The type value fixes which concrete classes target and
 * payload must be, and a mismatched pair throws ClassCastException at the cast when the row is
 * clicked.
 */
class DispatchingClickListener(
    val type: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type outside 0 to 7, negative values included, falls through to the radio station
        // branch.
        when (type) {
            0 -> run {
                val viewHolder = target as PodcastViewHolder
                val holderItem = payload as OriginalPodcastModel
                // If the holder has no owner adapter, or the adapter has no fragment, the click
                // does nothing.
                viewHolder.owner?.fragment?.let { fragment ->
                    val items = ArrayList<ContextualItem>()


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

                    // This is set before the dialog is shown, and the same fragment becomes the
                    // dialog's listener below.
                    fragment.podcastEntity = PodcastEntity(
                        podcastId = holderItem.id,
                        title = holderItem.title,
                        presenter = holderItem.presenter,
                        imageUrl = holderItem.urlImage,
                        normalizedName = holderItem.normalizedName
                    )
                    // The podcast id fills two slots, and the text fields not used here are empty
                    // strings.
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
                    // The entry is bound under "args" before the dialog is handed to n_2.x with
                    // its tag.
                    ArgumentsBinder.bind("args", entry, dialogFragment)
                    dialogFragment.listener = fragment

                    n_2.x(
                        fragment,
                        dialogFragment,
                        "program_list_menu"
                    )
                }

            }
            1 -> run {
                val viewHolder = target as SectionCardAdapter
                val holderItem = payload as SectionModel
                viewHolder.sectionPressed(holderItem)
            }
            2 -> run {
                val viewHolder = target as VideoItemHolder
                val holderItem = payload as VideoModel
                // Skipped when the holder has no adapter or the adapter has no fragment.
                viewHolder.adapter?.fragment?.let { videoListFragment ->
                    videoListFragment.viewModel.let { viewModel ->
                        val videoDomainModel = DetailDomainEntity.VideoDomainEntity(
                            idVideo = holderItem.id,
                            url = holderItem.url,
                            presenter = holderItem.presenter,
                            program = holderItem.program,
                            normalizedName = holderItem.normalizedName,
                            description = holderItem.description,
                            image = holderItem.image
                        )
                        // The list is rebuilt on every click from viewModel.videos. When that is
                        // null, the player receives an empty list.
                        val videoList = ArrayList<DetailDomainEntity.VideoDomainEntity>()
                        viewModel.videos?.let {
                            for (item in it) {
                                videoList.add(
                                    DetailDomainEntity.VideoDomainEntity(
                                        idVideo = item.id,
                                        url = item.url,
                                        presenter = item.presenter,
                                        program = item.program,
                                        normalizedName = holderItem.normalizedName,
                                        description = holderItem.description,
                                        image = holderItem.image
                                    )
                                )
                            }
                        }
                        // The start position comes from indexOf, so it depends on equality with
                        // the clicked entry. If no element is equal, the index is -1.
                        viewModel.event.setValue(
                            VideoListEvents.PlayVideo(
                                VideoPlayerViewEntry(
                                    videoList.indexOf(videoDomainModel),
                                    "",
                                    videoList
                                ), holderItem.id
                            )
                        )
                    }
                }
            }
            3 -> run {
                val viewHolder = target as MaximumSizeAdapter
                val holderItem = payload as MaximumSizeModel
                // The listener receives the model and its position in data.items, or -1 if the
                // model is not in that list.
                viewHolder.listener.invoke(
                    holderItem, viewHolder.data.items.indexOf(
                        holderItem
                    )
                )
            }
            // Types 4 to 7 pass target, payload and the clicked view unchanged to a static
            // handler.
            4 -> {
                val viewHolder = target as wi_2.a_2
                val holderItem = payload as ij_2.e_2
                bj_2.e(viewHolder, holderItem, view);
            }

            5 -> {
                val viewHolder = target as mg_2
                val holderItem = payload as kg_2.b_2
                mg_2.l(viewHolder, holderItem, view);
            }

            6 -> {
                val viewHolder = target as rl
                val holderItem = payload as AppCompatButton
                rl.x0(viewHolder, holderItem, view);
            }

            7 -> {
                val viewHolder = target as yj
                val holderItem = payload as t6_2
                yj.z0(viewHolder, holderItem, view);
            }
            else -> run {
                val viewHolder = target as RadioStationAdapter
                val holderItem = payload as RadioStationEntity
                // Nothing is posted when the adapter has no activity.
                viewHolder.activity?.let { activity ->
                    activity.viewModel.event.setValue(HomeEvents.RadioStationSelected(holderItem))
                }
            }
        }
    }

}
