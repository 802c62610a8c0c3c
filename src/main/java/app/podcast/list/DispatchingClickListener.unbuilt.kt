// Branches of DispatchingClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.podcast.list

import androidx.appcompat.widget.AppCompatButton
import app.videos.list.VideoItemHolder
import arguments.ArgumentsBinder
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.HomeEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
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

            /**
             * Kind 2 turns the clicked video row into a play event for the video list. The clicked
             * model and every video the view model holds are mapped to VideoDomainEntity, and the
             * player entry gets the full list and a start index. If the holder has no adapter, or
             * the adapter has no fragment, nothing happens.
             */
            2 -> run {
                val viewHolder = target as VideoItemHolder
                val holderItem = payload as VideoModel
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
                        // When the view model has no videos, this list stays empty and the entry
                        // carries an empty list.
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
                        // The start index comes from indexOf, which matches elements by the
                        // entity's equals and gives -1 when no element equals the clicked entity.
                        // The entry's second argument is an empty string, and the event also
                        // carries the clicked id.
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
            /**
             * Kinds 4 to 7 each cast the target and the payload to the types their static handler
             * takes, then pass them on with the clicked view. A mismatched target or payload
             * throws ClassCastException before the handler runs.
             */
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
                // For kind 6 the payload is the button itself, not a data item.
                val holderItem = payload as AppCompatButton
                rl.x0(viewHolder, holderItem, view);
            }
            7 -> {
                val viewHolder = target as yj
                val holderItem = payload as t6_2
                yj.z0(viewHolder, holderItem, view);
            }
