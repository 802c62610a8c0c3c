package app.podcast.list

import android.content.Intent
import android.net.Uri
import android.view.View
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogHolder
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialog
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualEvent
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.serdata.entities.GrillDomainEntity
import logging.Logger
import news.detail.adapter.NewsDetailListener
import app.playlist.ui.PlaylistAudioAdapter
import app.bradenia.LiveMainViewHolder

/**
 * Each instance pairs a numeric kind, which selects one of several click actions, with an untyped
 * target and untyped data. Their runtime types must match what that kind casts them to, or the
 * unchecked casts in onClick throw ClassCastException when the view is clicked.
 */
class ContextualClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?

) : View.OnClickListener {

    /**
     * This always stores kind 7. The outer when has no branch for 7, so these clicks fall through
     * to the else branch, which pauses the entity's audio through the listener (the news
     * detail audio row shows this icon while its audio plays).
     */
    constructor(i: Int, entity: NewsDetailEntity, listener: NewsDetailListener?) : this(7, listener, entity)

    /**
     * The clicked view is not used by any kind.
     */
    override fun onClick(v: View?) {
        // Kinds 0, 1, 2, 3, 5 and 6 have their own branches. Every other value, 4 included,
        // reaches the else branch, which expects a nullable NewsDetailListener target and
        // NewsDetailEntity data.
        when (kind) {
            // Kind 0 passes the podcast model to the adapter's podcastPressed function. The cast
            // is non-nullable, so the target must not be null here.
            0 -> (target as PodcastAdapter).podcastPressed.invoke(data as OriginalPodcastModel)
            // Kind 1 hands the playlist audio model to the adapter's shareActions function, again
            // with a non-nullable target.
            1 -> (target as PlaylistAudioAdapter).shareActions.invoke(data as MyPlaylistAudioModel)
            // Kind 2 tolerates a null target through the nullable cast and safe call. The data
            // must still be a CoverAudioCardVO, and only its card is forwarded.
            2 -> (target as CalreRioRecyclerView?)?.onAudioCardMoreClick((data as CoverAudioCardVO).card)

            // Kind 3 serves rows inside a contextual dialog. The target is the row's holder and
            // the data is the row's item, whose type.branch picks one of the actions below.
            3 -> {
                val holder = target as ContextualDialogHolder
                val item = data as ContextualItem
                // When the holder is no longer attached to a dialog, nothing runs, not even the
                // adapter refresh at the end.
                holder.dialog?.let { dialog ->
                    when (item.type.branch) {
                        // Branch 0 toggles the item's selection and clears the current entry's
                        // isActivated flag before calling onActivateToggled, so the listener
                        // always sees it as false. It then shows a confirmation if a context is
                        // still available, and dismisses.
                        0 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                isActivated = false
                                dialog.listener?.onActivateToggled(this)
                                dialog.context?.let {
                                    ContextualDialogTransition.showConfirmation(it)
                                }
                                dialog.dismiss()
                            }
                        }
                        // Branch 1 follows branch 0 but calls onOptionClicked. Branch 10 differs
                        // only in setting isActivated to the new selection state instead of false.
                        1 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                isActivated = false
                                dialog.listener?.onOptionClicked(this)
                                dialog.context?.let {
                                    ContextualDialogTransition.showConfirmation(it)
                                }
                                dialog.dismiss()
                            }
                        }
                        // Branches 2 to 5 toggle the selection, pass the current entry to one
                        // listener callback each and dismiss. They leave isActivated unchanged and
                        // show no confirmation.
                        2 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                dialog.listener?.onProgramClicked(this)
                                dialog.dismiss()
                            }
                        }
                        3 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                dialog.listener?.onItemClicked(this)
                                dialog.dismiss()
                            }
                        }
                        4 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                dialog.listener?.navigateToProgramDetail(this)
                                dialog.dismiss()
                            }
                        }
                        5 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                dialog.listener?.onSectionClicked(this)
                                dialog.dismiss()
                            }
                        }
                        // Here isActivated mirrors the toggled selection, so an item that was
                        // unselected becomes activated. Branch 11 instead always forces it to
                        // true.
                        6 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                isActivated = item.selected
                                dialog.listener?.onInfoClicked(this)
                                dialog.context?.let {
                                    ContextualDialogTransition.showConfirmation(it)
                                }
                                dialog.dismiss()
                            }
                        }
                        // Branch 7 builds one plain-text share string, a localized message holding
                        // the entry title followed by a link, and opens the system chooser with
                        // it.
                        7 -> {
                            val currentEntry = dialog.currentEntry()
                            // The station slug has underscores turned into hyphens and a trailing
                            // slash appended, so "a_b" becomes "a-b/". This lets it sit directly
                            // before a path segment in the links below.
                            val radioStationNormalized =
                                currentEntry.radioStationNormalized.replace("_", "-")
                                    .plus("/")
                            // The share text depends on typeElement. "livestream" links to the
                            // station's programme page. "new" and "video" use tfpUrl and fall back
                            // to audioUrl when tfpUrl is empty. Any other value goes to the else
                            // branch.
                            val partialUrl = when (currentEntry.typeElement) {
                                "livestream" -> {
                                    val msg =
                                        dialog.context?.resources?.getString(
                                            R.string.menu_ser_comparte_streaming,
                                            currentEntry.title
                                        )
                                    "$msg\nhttps://cadenaser.com/${radioStationNormalized}programacion/"

                                }
                                "new"-> {
                                    val msg =
                                        dialog.context?.resources?.getString(
                                            R.string.menu_ser_comparte_audio,
                                            currentEntry.title
                                        )
                                    val link = currentEntry.tfpUrl
                                    "$msg\n${link.ifEmpty { currentEntry.audioUrl }}"

                                }
                                "video" -> {
                                    val msg =
                                        dialog.context?.resources?.getString(
                                            R.string.menu_ser_comparte_video,
                                            currentEntry.title
                                        )
                                    val link = currentEntry.tfpUrl
                                    "$msg\n${link.ifEmpty { currentEntry.audioUrl }}"
                                }
                                else -> {
                                    // For dialogs tagged as program, podcast or section menus, the
                                    // link is the podcast page for the entry id. When the id is
                                    // empty it is the general programme page instead.
                                    val link = if (dialog.tag in listOf("program_menu", "podcast_menu", "section_menu")) {
                                        if (currentEntry.id.isNotEmpty()) {
                                            "https://cadenaser.com/podcast/cadena-ser/".plus(currentEntry.id).plus("/")
                                        } else {
                                            "https://cadenaser.com/cadena-ser/programacion/"
                                        }
                                    } else {
                                        // For other dialogs the first matching case wins, in this
                                        // order. A non-empty id gives an audio page. A non-empty
                                        // audioUrl is used as is. An empty programme name,
                                        // "programacion_local", or a slug other than the one
                                        // compared here gives the station's programme page.
                                        // Otherwise the link is the slug plus the programme name
                                        // with hyphens, so "x_y" becomes "x-y".
                                        when {
                                            currentEntry.id.isNotEmpty() -> "https://cadenaser.com/audio/${currentEntry.id}"
                                            currentEntry.audioUrl.isNotEmpty() -> currentEntry.audioUrl
                                            currentEntry.tagProgramName.isEmpty() || currentEntry.tagProgramName == "programacion_local" ||
                                                    radioStationNormalized != "cadena-ser/" -> "https://cadenaser.com/".plus(radioStationNormalized).plus("programacion/")
                                            else ->
                                                "https://cadenaser.com/"
                                                    .plus(radioStationNormalized)
                                                    .plus(currentEntry.tagProgramName.replace("_", "-"))
                                        }
                                    }
                                    // Every type that falls into the else branch reuses the
                                    // streaming share message, whatever kind of link was chosen
                                    // above.
                                    val msg =
                                        dialog.context?.resources?.getString(
                                            R.string.menu_ser_comparte_streaming,
                                            currentEntry.title
                                        )
                                    "$msg\n$link"

                                }
                            }
                            // The complete text, message plus link, is logged before it is shared.
                            Logger.log("TextToShare: $partialUrl")
                            // Without a context neither the chooser nor onShareClicked runs, but
                            // the dialog is still dismissed below.
                            dialog.context?.let { context ->
                                val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, partialUrl)
                                    // The chooser receives the text as EXTRA_TEXT with a
                                    // plain-text type and no chooser title. The flag starts it as
                                    // a new document.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                }
                                context.startActivity(Intent.createChooser(sharingIntent, null), null)
                                // The listener is notified only after the chooser has been
                                // started, and it receives the same text that was shared.
                                dialog.listener?.onShareClicked(currentEntry, partialUrl)
                            }
                            dialog.dismiss()
                        }
                        // Branch 8 shares through the Facebook ShareDialog instead of the system
                        // chooser. The content URL is always the audio page built from the entry
                        // id, and msg becomes the quote.
                        8 -> {
                            val currentEntry = dialog.currentEntry()
                            var urlShare = ""
                            var msg = ""
                            // With an empty id this still produces the bare audio path, which the
                            // content URL below uses as well.
                            val partialUrl = "https://cadenaser.com/audio/${currentEntry.id}"
                            // For "video" and "new", msg is the matching localized message plus
                            // tfpUrl, or plus audioUrl when tfpUrl is empty. Other types append
                            // the audio page after a blank line when the id is non-empty, and
                            // audioUrl otherwise.
                            when (currentEntry.typeElement) {
                                "video" -> {
                                    when {
                                        currentEntry.tfpUrl.isNotEmpty() -> {
                                            urlShare = currentEntry.tfpUrl
                                            msg = "${dialog.context?.resources?.getString(R.string.menu_ser_comparte_video, currentEntry.title)}\n${currentEntry.tfpUrl}"

                                        }
                                        else -> {
                                            urlShare = currentEntry.audioUrl
                                            msg = "${dialog.context?.resources?.getString(R.string.menu_ser_comparte_video, currentEntry.title)}\n${currentEntry.audioUrl}"
                                        }
                                    }
                                }
                                "new" -> {
                                    when {
                                        currentEntry.tfpUrl.isNotEmpty() -> {
                                            urlShare = currentEntry.tfpUrl
                                            msg = "${dialog.context?.resources?.getString(R.string.menu_ser_comparte_audio, currentEntry.title)}\n${currentEntry.tfpUrl}"

                                        }
                                        else -> {
                                            urlShare = currentEntry.audioUrl
                                            msg = "${dialog.context?.resources?.getString(R.string.menu_ser_comparte_audio, currentEntry.title)}\n${currentEntry.audioUrl}"

                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        currentEntry.id.isNotEmpty() -> {
                                            urlShare = currentEntry.tfpUrl
                                            msg = dialog.context?.resources?.getString(R.string.menu_ser_comparte_streaming, currentEntry.title).plus("\n\n")
                                                .plus("${Uri.parse(partialUrl)}")
                                        }
                                        else -> {
                                            urlShare = currentEntry.audioUrl
                                            msg = "${dialog.context?.resources?.getString(R.string.menu_ser_comparte_streaming, currentEntry.title)}\n${currentEntry.audioUrl}"

                                        }
                                    }
                                }
                            }
                            // Si la imagen está en blanco se mantiene la URL compartida
                            currentEntry.urlImage.let { image ->
                                urlShare =
                                    if (image.isBlank()) urlShare
                                    else currentEntry.urlImage
                            }

                            // Only the audio page URL and the composed message reach the share
                            // content.
                            val content: ShareLinkContent =
                                ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(partialUrl))
                                    .setQuote(msg)
                                    .build()
                            // requireActivity needs the dialog to be attached to an activity at
                            // this point.
                            ShareDialog.show(dialog.requireActivity(), content)

                            dialog.dismiss()
                        }

                        // Branches 9, 13 and 14 first check the permission from the view model's
                        // config. Without it they post only PermissionRequired and leave the
                        // dialog open. With it they post their own event followed by Finish. None
                        // of them toggles the selection or dismisses directly.
                        9 -> {
                            with(dialog.viewModel) {
                                // The else arm covers the true result, so only an explicit false
                                // asks for the permission.
                                when (config.value.permissionChecker.hasPermission()) {
                                    false -> events.postValue(ContextualEvent.PermissionRequired)
                                    else -> {
                                        // The reminder event carries the whole clicked item.
                                        events.postValue(ContextualEvent.Reminder(item))
                                        events.postValue(ContextualEvent.Finish)
                                    }
                                }
                            }
                        }
                        10 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                isActivated = item.selected
                                dialog.listener?.onOptionClicked(this)
                                dialog.context?.let {
                                    ContextualDialogTransition.showConfirmation(it)
                                }
                                dialog.dismiss()
                            }
                        }
                        // Branch 11 always sets isActivated to true, independent of the toggled
                        // selection, before notifying onInfoClicked.
                        11 -> {
                            item.selected = !item.selected
                            dialog.currentEntry().apply {
                                isActivated = true
                                dialog.listener?.onInfoClicked(this)
                                dialog.context?.let {
                                    ContextualDialogTransition.showConfirmation(it)
                                }
                                dialog.dismiss()
                            }
                        }
                        // When the listener is not a ContextualDialog.Listener, this click only
                        // toggles the selection, shows the confirmation and dismisses.
                        12 -> {
                            item.selected = !item.selected
                            // The car row (CAR) opens car mode through the programme detail's listener.
                            (dialog.listener as? ContextualDialog.Listener)?.onCarClick(dialog.currentEntry())
                            dialog.context?.let {
                                ContextualDialogTransition.showConfirmation(it)
                            }
                            dialog.dismiss()
                        }
                        13 -> {
                            with(dialog.viewModel) {
                                when (config.value.permissionChecker.hasPermission()) {
                                    false -> events.postValue(ContextualEvent.PermissionRequired)
                                    else -> {
                                        events.postValue(ContextualEvent.Alert(item))
                                        events.postValue(ContextualEvent.Finish)
                                    }
                                }
                            }
                        }
                        14 -> {
                            with(dialog.viewModel) {
                                when (config.value.permissionChecker.hasPermission()) {
                                    false -> events.postValue(ContextualEvent.PermissionRequired)
                                    else -> {
                                        events.postValue(ContextualEvent.Notification(item))
                                        events.postValue(ContextualEvent.Finish)
                                    }
                                }
                            }
                        }
                        // Branches 15 and 16 only toggle the selection, show the confirmation if a
                        // context exists, and dismiss. No listener is called.
                        15 -> {
                            item.selected = !item.selected
                            dialog.context?.let {
                                ContextualDialogTransition.showConfirmation(it)
                            }
                            dialog.dismiss()
                        }
                        16 -> {
                            item.selected = !item.selected
                            dialog.context?.let {
                                ContextualDialogTransition.showConfirmation(it)
                            }
                            dialog.dismiss()
                        }
                        17 -> {
                            item.selected = !item.selected
                            // Any exception while building or starting the view intent, such as no
                            // app handling the link, is caught. A HomeActivity host then shows an
                            // error top message, and the dialog is dismissed either way.
                            try {
                                val intentWSP = Intent()
                                intentWSP.action = Intent.ACTION_VIEW
                                val phone = dialog.currentEntry().phone
                                // The current entry's phone is placed in the phone query
                                // parameter, and the text parameter is left empty.
                                intentWSP.data = Uri.parse("https://api.whatsapp.com/send?phone=$phone&text=")
                                dialog.startActivity(intentWSP)
                            } catch (e: java.lang.Exception) {
                                val txt = dialog.getString(R.string.error_anadir_alerta)
                                (dialog.activity as? HomeActivity)?.showTopMessage(R.color.promos_ad_background, txt)
                            }
                            dialog.dismiss()
                        }
                        // Branch 18 opens a mail composer for the entry's mailTo address, with an
                        // empty subject and body. Failures are handled like branch 17.
                        18 -> {
                            item.selected = !item.selected
                            try {
                                val mail = dialog.currentEntry().mailTo
                                val msgEmail = ""
                                val asunto = ""
                                val intent2 = Intent(Intent.ACTION_SENDTO)
                                // Uri.encode percent-escapes the address and the empty fields, so
                                // "a b@c" becomes "a%20b%40c" inside the mailto URI.
                                val uriText = "mailto:" + Uri.encode(mail) +
                                        "?subject=" + Uri.encode(asunto) + "&body=" + Uri.encode(msgEmail)
                                intent2.data = Uri.parse(uriText)
                                // The chooser title is the literal text shown here, not a string
                                // resource.
                                dialog.startActivity(Intent.createChooser(intent2, "participa_mensaje"))
                            } catch (e: java.lang.Exception) {
                                val txt = dialog.getString(R.string.error_anadir_alerta)
                                (dialog.activity as? HomeActivity)?.showTopMessage(R.color.promos_ad_background, txt)
                            }
                            dialog.dismiss()
                        }
                        // Branch 19 posts a Navigate event carrying only the item's payload.
                        // Branch 20 posts the whole item. Neither toggles the selection nor
                        // dismisses.
                        19 -> {
                            dialog.viewModel.events.postValue(
                                ContextualEvent.Navigate(item.payload)
                            )
                        }
                        // Any branch value not listed above throws NoWhenBranchMatchedException,
                        // which skips the adapter refresh.
                        20 -> {
                            dialog.viewModel.events.postValue(
                                ContextualEvent.Item(item)
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()

                    }
                    // This runs after every branch that did not throw, including those that
                    // dismissed the dialog, so the rows redraw with their toggled selection.
                    dialog.adapter.notifyDataSetChanged()
                }
            }
            // Kind 5 forwards the live item of the main live model to the holder's
            // lowDelayCallback. The holder cast is non-nullable, so a null target throws here.
            5 -> (target as LiveMainViewHolder).lowDelayCallback.onLiveItemSelected((data as CalreRioRecyclerModel.Live.Main).liveItem)
            // With a null target the click is ignored.
            6 -> (target as GrillViewPagerFragment?)?.showProgramContextualMenu(data as GrillDomainEntity)
            else -> (target as NewsDetailListener?)?.onPauseClicked((data as NewsDetailEntity).audio)
        }
    }
}
