/*
 * Provides one View.OnClickListener class whose action is chosen by an integer flag. Each branch
 * casts target and value to its own types and forwards the click to a handler, callback, view
 * model or listener. Screens such as the audio list, news, program lists and live cards reuse it
 * by passing their own flag. A nullable target in branches 2, 7 and the default branch makes the
 * click do nothing when it is absent. A mismatched flag and argument pair throws
 * ClassCastException on click.
 */
package app.home.audio

import android.os.Parcelable
import android.view.View
import app.alertbar.AlertBarViewHolder
import news.detail.adapter.NewsDetailListener
import app.player.PlayerEventHandler
import app.calrerio.ui.SerSpecialFeaturedViewHolder
import app.bradenia.LiveMainViewHolder
import com.nordetor.ser.common.entities.CoverAlertBarEntity
import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramEvent
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.news.NewsEvent
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.serdata.entities.specialfeat.SerSpecialFeaturedEntity
import mivira.adapters.MiviRaProgramListAdapter

class ItemClickListener(
    val flag: Int,
    val target: Any?,
    val value: Any?,
) : View.OnClickListener {
    /**
     * This secondary constructor ignores reserved and reorders its arguments into (flag, target,
     * model).
     */
    constructor(
        reserved: Int,
        flag: Int,
        model: Parcelable,
        target: Any?,
    ) : this(flag, target, model)

    override fun onClick(view: View) {
        // The click action is selected by flag
        when (flag) {
            0 -> {
                val adapter = target as AudioListAdapter
                val model = value as AudioModel
                // The download menu of AudioListAdapter rows uses this branch.
                adapter.downloadHandler.invoke(model)
            }
            1 -> {
                val holder = target as SerSpecialFeaturedViewHolder
                holder.callback.onSpecialFeaturedClick(value as SerSpecialFeaturedEntity)
            }
            2 -> {
                val model = value as CoverAudioCardVO
                // A null recycler view makes the click a no-op.
                val recyclerView = target as CalreRioRecyclerView?
                recyclerView?.onAudioCardClick(model.card)
            }
            3 -> {
                val radioStation = target as RadioStationEntity
                val playerHandler = value as PlayerEventHandler
                // Clicking the station that is already selected does nothing.
                if (!radioStation.isSelected) {
                    playerHandler.invoke(radioStation)
                }
            }
            4 -> {
                val holder = target as AlertBarViewHolder
                val entity = value as CoverAlertBarEntity?
                holder.host.alertBarCallback?.openUrl(entity?.url ?: "")
            }
            5 -> {
                val holder = target as LiveMainViewHolder
                holder.clickCallback.onLiveClick((value as CalreRioRecyclerModel.Live.Main).entity)
            }
            6 -> {
                val adapter = target as MiviRaProgramListAdapter
                val programEntity = value as ProgramEntity
                // Nothing happens while the adapter has no fragment.
                adapter.fragment?.let { fragment ->
                    val lazyViewModel = fragment.viewModelLazy as Lazy<*>
                    val miviRaProgramListViewModel = lazyViewModel.value as MiviRaProgramListViewModel
                    val programName = programEntity.programName
                    // The program name is sent as both the name and the title of the tracked
                    // click.
                    val title = programEntity.programName
                    miviRaProgramListViewModel.analyticsManager5.trackButtonClick(
                        programName,
                        title,
                        true,
                    )
                    // The type string picks the destination. For example, "PODCASTDETAILS" yields
                    // GoToPodcastEvent(programId), and any type other than the three listed yields
                    // GoToProgramEvent.
                    val myEvent = when {
                        programEntity.type == "section" -> {
                            MiviRaProgramEvent.GoToSectionEvent(programEntity.programId)
                        }
                        programEntity.type == "ORIGINALPODCAST" ||
                            programEntity.type == "PODCASTDETAILS" -> {
                            MiviRaProgramEvent.GoToPodcastEvent(programEntity.programId)
                        }
                        else -> {
                            MiviRaProgramEvent.GoToProgramEvent(programEntity.programId)
                        }
                    }
                    miviRaProgramListViewModel.event.value = myEvent
                }
            }
            7 -> {
                val entity = value as MostListenedNewsEntity
                val fragment = target as SerNewsFragment?
                fragment?.let { frag ->
                    val viewModel = frag.viewModel
                    val audioId = entity.audioId
                    val station = viewModel.currentStation
                    val station2 = viewModel.currentSection
                    // OpenNews receives the section first, then the station, then the audio id.
                    val myEvent = NewsEvent.OpenNews(station2, station, audioId)
                    viewModel.events.value = myEvent
                }
            }
            else -> {
                // Any flag not matched above, including negative ones, is treated as a news-detail
                // audio click.
                val entity = value as NewsDetailEntity
                val listener = target as NewsDetailListener?
                listener?.onPlayAudio(entity.audio)
            }
        }
    }
}
