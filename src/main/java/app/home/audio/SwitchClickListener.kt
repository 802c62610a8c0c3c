/*
 * Routes a click to one of several actions picked by kind, with primary and secondary cast on
 * entry to the pair of types that branch expects; a pair that does not match throws
 * ClassCastException when the view is clicked, not when the listener is built. The listener keeps
 * only its three constructor values and reaches fragments, view models and adapters through them
 * on each click, so it can be created before those owners exist. Most branches walk a chain of
 * nullable owners and do nothing when a link is missing. Results leave through view-model events,
 * adapter or fragment callbacks, navigation, an activity launch or the playback queue.
 */
package app.home.audio

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.time.DateTexts
import com.nordetor.ser.R
import mivira.adapters.MiviRaListAdapter
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.MenuInterestEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialog
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.mivira.SectionViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.GrillAlternativeViewHolder
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import com.nordetor.serdata.entities.GrillDomainEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import app.player.extras.putDate
import app.programdetail.AudioViewHolder
import detail.adapter.DetailAdapter
import app.programdetail.LastProgramViewHolder
import app.grill.ui.GrillVideoViewHolder
import java.io.Serializable
import java.util.Locale
import home.MenuInterestAdapter
import databinding.ActivityHomeBinding
import app.player.PlaybackQueue
import app.podcast.list.PodcastViewHolder
import calrerio.holders.SerCantMissViewHolder
import app.videos.list.VideosAdapter

/**
 * Click listener shared by several list items: [kind] selects the action,
 * [primary] and [secondary] carry the objects that action works on.
 */
class SwitchClickListener(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : View.OnClickListener {

    /**
     * Pins kind to 8, so a news cover paired with its news fragment always reaches the branch that
     * plays the cover's audio.
     */
    constructor(kind: Int, item: NewsCoverEntity, callback: SerNewsFragment) : this(8, item as Any, callback as Any)

    override fun onClick(view: View?) {
        // Kind 4 has no branch of its own; it and every unlisted value fall through to the last
        // branch and its casts.
        when (kind) {
            0 -> {
                primary as AudioDownloadHolder
                secondary as AudioModel

                // Without an adapter or a fragment behind the holder the click is dropped and no
                // menu opens.
                primary.adapter?.fragment?.let { fragment ->
                    val viewModel = fragment.viewModel
                    val resources = fragment.resources
                    val items = ArrayList<ContextualItem>()
                    items.add(
                        ContextualItem(
                            R.drawable.ic_func_save,
                            resources.getString(R.string.ctx_dialog_save),
                            ContextualDialog.ActionType.SAVE,
                            "audio",
                            false,
                            0
                        )
                    )

                    // A null audioEntities list is treated the same as no match, so the menu then
                    // offers enabling the download.
                    val downloaded = viewModel.audioEntities?.firstOrNull {
                        it.audioId == secondary.audio.audioId
                    }

                    // Only the download entry varies: a matching audioId picks the disable text
                    // with the boolean set to true, otherwise the enable text with false; the save
                    // and share entries are fixed.
                    items.add(
                        if (downloaded != null) {
                            ContextualItem(
                                R.drawable.ic_func_download,
                                resources.getString(R.string.ctx_dialog_save_disable),
                                ContextualDialog.ActionType.DOWNLOAD,
                                "audio",
                                true,
                                0
                            )
                        } else {
                            ContextualItem(
                                R.drawable.ic_func_download,
                                resources.getString(R.string.ctx_dialog_save_enable),
                                ContextualDialog.ActionType.DOWNLOAD,
                                "audio",
                                false,
                                0
                            )
                        }
                    )
                    items.add(
                        ContextualItem(
                            R.drawable.ic_func_share,
                            resources.getString(R.string.action_share),
                            ContextualDialog.ActionType.SHARE,
                            "audio",
                            false,
                            0
                        )
                    )

                    // The dialog entry comes from toDialogEntry(null) and only its listItem is
                    // replaced, so the menu shows exactly the three entries built above, in save,
                    // download, share order.
                    viewModel.event.send(
                        PodcastListTransition.OpenMenu(secondary.toDialogEntry(null).copy(listItem = items))
                    )
                }
            }
            1 -> {
                primary as PodcastViewHolder
                secondary as OriginalPodcastModel

                // A null owner, fragment, view model or event stops the chain, and the podcast id
                // and name are sent only when every link is present.
                primary.owner?.let {
                    val podcastId = secondary.id
                    val podcastName = secondary.name
                    it.fragment
                        ?.viewModel
                        ?.event
                        ?.send(
                            GrillAlternativeViewHolder.OriginalPodcast(podcastId, podcastName)
                        )
                }
            }
            2 -> {
                primary as CalreRioRecyclerModel.SerCantMiss.Content
                secondary as SerCantMissViewHolder

                // When the content has no items the callback is skipped.
                primary.items?.let { items ->
                    secondary.callback.onContentSelected(primary.sectionId, items)
                }
            }
            3 -> {
                primary as VideosAdapter
                secondary as VideoModel

                primary.onItemClick(secondary)
            }
            5 -> {
                primary as MenuInterestAdapter
                secondary as MenuInterestEntity

                // Nothing happens without the adapter's activity; with it, the nav bar collapses
                // and the event is tracked before the section lookup, so both happen even when
                // navigation later fails.
                primary.activity?.let { home ->

                    (home.binding as ActivityHomeBinding).navBar.collapse()

                    home.tracker.trackEvent(
                        "Por intereses",
                        secondary.name,
                        "",
                        true
                    )

                    // This looks for the first NavHostFragment, then for a MiviRaFragment among
                    // its children. If either is missing, f is null. The last step is a plain let
                    // rather than ?.let, so the fallback entry is still built and navigation still
                    // happens.
                    home.supportFragmentManager.fragments
                        .firstOrNull { f -> f is NavHostFragment }
                        ?.let {
                            it as NavHostFragment
                        }
                        ?.childFragmentManager
                        ?.fragments
                        ?.find { f -> f is MiviRaFragment }
                        ?.let { f -> f as MiviRaFragment }
                        .let { f ->

                            val sections = f?.viewModel?.sections

                            // Both sides are trimmed and lowercased without locale rules, so a
                            // menu name "News " matches a section named "news". Without a
                            // MiviRaFragment or its sections, no match is possible.
                            val section = if (f != null && sections != null) {
                                sections.find {
                                    it.sectionName.trim().lowercase() ==
                                            secondary.name?.trim()?.lowercase(Locale.ROOT)
                                }
                            } else {
                                null
                            }

                            // A matched section is passed as it is with the first flag false;
                            // otherwise a SectionEntity is built from the menu entry's id, name
                            // and order, every other field empty or an empty list, and the first
                            // flag is true, so a menu name with no matching section still
                            // navigates carrying that id and name.
                            val entry = section
                                ?.let {
                                    SectionViewEntry.SectionEntry(false, section, false)
                                } ?: SectionViewEntry.SectionEntry(
                                true,
                                SectionEntity(
                                    id = secondary.id,
                                    name = secondary.name,
                                    link = "",
                                    audio = "",
                                    order = secondary.order,
                                    description = "",
                                    file = emptyList(),
                                    color = "",
                                    image = "",
                                    type = emptyList()
                                ),
                                false
                            )

                            // Only IllegalArgumentException is caught, which
                            // NavController.navigate throws when the action cannot be resolved
                            // from the current destination.
                            try {
                                val navController = home.navController
                                val bundle = Bundle()
                                // The argument goes in as Parcelable when SectionViewEntry
                                // implements Parcelable, else as Serializable; if it is neither,
                                // the UnsupportedOperationException is not an
                                // IllegalArgumentException, so it is not caught below and leaves
                                // onClick.
                                if (Parcelable::class.java.isAssignableFrom(SectionViewEntry::class.java)) {
                                    bundle.putParcelable("entryArg", entry)
                                } else {
                                    if (!Serializable::class.java.isAssignableFrom(SectionViewEntry::class.java)) {
                                        throw UnsupportedOperationException(
                                            SectionViewEntry::class.java.name +
                                                    " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    bundle.putSerializable("entryArg", entry as Serializable)
                                }
                                navController.navigate(R.id.action_global_sectionList, bundle)
                            } catch (t: IllegalArgumentException) {
                                // navigation failures are ignored
                            }
                        }
                }
            }
            6 -> {
                primary as Card
                secondary as MiviRaListAdapter

                // Cards of viewType "podcast" and "section" both open the card detail; any other
                // viewType, including an unexpected one, goes through navigateToCard. A null
                // fragment drops the click.
                when (primary.viewType) {
                    "podcast" -> {

                        secondary.fragment
                            ?.navigateToCardDetail(primary)
                    }
                    "section" -> {

                        secondary.fragment
                            ?.navigateToCardDetail(primary)
                    }
                    else -> {

                        secondary.fragment
                            ?.navigateToCard(primary)
                    }
                }
            }
            7 -> {
                primary as GrillVideoViewHolder
                secondary as GrillDomainEntity

                val context = primary.itemView.context

                // substringAfter with the whole string as fallback keeps a value with no "="
                // unchanged, and a null urlVideo gives an empty id; for example "watch?v=abc"
                // gives "abc", while "abc" stays "abc".
                val youtubeId = secondary.urlVideo?.let {
                    try {
                        it.substringAfter("=", it)
                    } catch (exception: Exception) {
                        ""
                    }
                } ?: ""

                val title = secondary.normalizedName.orEmpty()

                // A second cut after "=" runs only when the id still contains "youtube", ignoring
                // case; for example "a=youtube=xyz" becomes "youtube=xyz" after the first cut and
                // "xyz" after the second. Either entry reaches the launcher with the same title.
                YoutubeEntry(youtubeId, title).let { entry ->
                    if (youtubeId.lowercase(Locale.getDefault()).contains("youtube")) {
                        YoutubeEntry(youtubeId.substringAfter("=", youtubeId), title)
                    } else {
                        entry
                    }.let {
                        YoutubeActivity.YoutubeLauncher.start(context, it)
                    }
                }
            }
            8 -> {
                primary as NewsCoverEntity
                secondary as SerNewsFragment

                // The cover is flagged as playing before the queue is built, so the flag is set
                // even if playback does not start.
                primary.playing = true

                val playerUseCase = secondary.viewModel.playerUseCase

                // The queue holds a single podcast item built from the cover's title, photo and
                // audio URL, with every other text field empty and the publication day from the
                // cover date attached through putDate; a missing photo or URL becomes an empty
                // string.
                val items = listOf(
                    DorraVoItemEntity.Podcast(
                        "", "", "", "",
                        primary.titleFront,
                        "", "",
                        primary.audioPhoto.orEmpty(),
                        "",
                        DorraVoPodcastUrlEntity(primary.audioUrl.orEmpty(), "", HashMap()),
                        HashMap(),
                        "", "", "", "", "", "", "", ""
                    ).apply { putDate(DateTexts.publicationDay(primary.date)) }
                )

                PlaybackQueue.play(playerUseCase.player, items, 0, 30)
            }
            9 -> {
                primary as AudioViewHolder
                secondary as DetailDomainEntity.PodcastDomainEntity

                // A null adapter or listener drops the click; a listener that is not a
                // DetailListener throws ClassCastException.
                primary.listAdapter
                    ?.listener
                    ?.let {
                        (it as DetailAdapter.DetailListener)
                            .onPodcastSelected(secondary)
                    }
            }
            else -> {
                primary as LastProgramViewHolder
                secondary as DetailDomainEntity.LastProgramDomainEntity

                // The adapter itself must implement LastProgramListener, else the cast throws
                // ClassCastException; a null adapter drops the click.
                primary.adapter
                    ?.let {
                        (it as LastProgramViewHolder.LastProgramListener)
                            .onCancelClick(secondary)
                    }
            }
        }
    }
}
