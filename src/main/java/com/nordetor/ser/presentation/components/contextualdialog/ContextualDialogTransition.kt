package com.nordetor.ser.presentation.components.contextualdialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordetor.ser.R

/**
 * The contextual menu sheet of an audio, programme or section (save, download, share...). Its
 * entry travels in the "args" argument as a ContextualDialogViewEntry. Members are added as their
 * callers come into the build.
 */
open class ContextualDialogTransition : BottomSheetDialogFragment() {

    /** The screen that opened the sheet; the sheet's item clicks are handed to it. */
    var listener: Listener? = null

    /** Holds the rows' events (see ContextualEvent); made on first use. */
    val viewModel: ContextualViewModel by lazy { ContextualViewModel(requireContext()) }

    /** The rows of the entry's menu. */
    val adapter: ContextualDialogAdapter by lazy { ContextualDialogAdapter(this, currentEntry().listItem) }

    private var entry: ContextualDialogViewEntry? = null

    /** The entry the sheet was opened with (argument "args"); the rows' taps change and hand it on. */
    fun currentEntry(): ContextualDialogViewEntry =
        entry ?: (arguments?.getParcelable<ContextualDialogViewEntry>("args") ?: ContextualDialogViewEntry()).also { entry = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ContextualDialogTransition.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ContextualEvent.PermissionRequired -> startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                )
                is ContextualEvent.Reminder -> listener?.onToggleAlert(currentEntry(), event.item.title)
                is ContextualEvent.Alert -> listener?.onToggleAlert(currentEntry(), event.item.title)
                is ContextualEvent.Notification -> listener?.onToggleAlert(currentEntry(), event.item.title)
                is ContextualEvent.Navigate, is ContextualEvent.Item -> listener?.onItemClicked(currentEntry())
                is ContextualEvent.Finish -> dismiss()
            }
        }
    }

    /**
     * What a menu row does when tapped; branch is the case of the row click handler
     * (ContextualClickListener kind 3) that does it: 0 follow/save toggle (onActivateToggled),
     * 4 go to the programme, 7 share, 10 download/delete (onOptionClicked), 12 toggle only.
     */
    enum class ContextualAction(val branch: Int) {
        SUBSCRIBE(0),
        PROGRAM(4),
        SAVE(0),
        SHARE(7),
        DOWNLOAD(10),
        CAR(12),
        WHATSAPP(17),
        MAIL(18)
    }

    /** The grill's names for the row actions its programme menu offers. */
    object Option {
        val SUBSCRIBE = ContextualAction.SUBSCRIBE
        val PROGRAM = ContextualAction.PROGRAM
        val SHARE = ContextualAction.SHARE
    }

    /** The programme list's names for the rows of its programme menu. */
    object Action {
        val SUBSCRIBE = ContextualAction.SUBSCRIBE
        val SHARE = ContextualAction.SHARE
    }

    /** The followed sections list's names for the rows of its section menu. */
    object ItemAction {
        val SUBSCRIBE = ContextualAction.SUBSCRIBE
        val SHARE = ContextualAction.SHARE
    }

    /** The cover's names for the row actions of its audio and podcast menus. */
    object Type {
        val SAVE = ContextualAction.SAVE
        val DOWNLOAD = ContextualAction.DOWNLOAD
        val SHARE = ContextualAction.SHARE
        val SUBSCRIBE = ContextualAction.SUBSCRIBE
    }

    /** The playlist's names for the row actions of its audio menu. */
    object ItemType {
        val SAVE = ContextualAction.SAVE
        val DOWNLOAD = ContextualAction.DOWNLOAD
        val SHARE = ContextualAction.SHARE
    }

    /**
     * Callbacks of the sheet, with the entry it shows: the names the sheet's own click handler
     * (app/podcast/list/ContextualClickListener) calls.
     */
    interface Listener {
        fun onActivateToggled(listEntry: ContextualDialogViewEntry)
        fun onOptionClicked(imageEntry: ContextualDialogViewEntry)
        fun onProgramClicked(item: ContextualDialogViewEntry)
        fun onItemClicked(item: ContextualDialogViewEntry)
        fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry)
        fun onSectionClicked(item: ContextualDialogViewEntry)
        fun onInfoClicked(imageEntry: ContextualDialogViewEntry)
        fun onDetailClicked(imageEntry: ContextualDialogViewEntry)
        fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String)
        fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String)
    }

    /**
     * The personal zone's names for the sheet's callbacks (MyContentFragment): the save toggle of an
     * audio goes to onSubscriptionToggled; that of a programme, section, podcast or video, and the
     * download row, to onFavouriteClicked (unsubscribe); the alert toggle to onContextualShare.
     */
    interface ContextualDialogListener : Listener {
        fun onSubscriptionToggled(entry: ContextualDialogViewEntry)
        fun onDialogDismissed(entry: ContextualDialogViewEntry)
        fun onOptionSelected(position: Int)
        fun onFavouriteClicked(item: ContextualDialogViewEntry)
        fun onDownloadClicked(item: ContextualDialogViewEntry)
        fun onGoToProgram(item: ContextualDialogViewEntry)
        fun onItemSelected(item: ContextualDialogViewEntry)
        fun onItemLongClick(item: ContextualDialogViewEntry)
        fun onPageSelected(item: ContextualDialogViewEntry)
        fun onContextualShare(item: ContextualDialogViewEntry, text: String)
        fun shareEntry(entry: ContextualDialogViewEntry, textShare: String)

        override fun onActivateToggled(listEntry: ContextualDialogViewEntry) =
            if (listEntry.typeElement != "audio") onFavouriteClicked(listEntry) else onSubscriptionToggled(listEntry)
        override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onFavouriteClicked(imageEntry)
        override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onGoToProgram(listEntry)
        override fun onItemClicked(item: ContextualDialogViewEntry) = onItemSelected(item)
        override fun onProgramClicked(item: ContextualDialogViewEntry) = Unit
        override fun onSectionClicked(item: ContextualDialogViewEntry) = Unit
        override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = Unit
        override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = Unit
        override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = onContextualShare(listEntry, item)
        override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = shareEntry(listEntry, textShare)
    }

    companion object {
        /** A short note that the tapped option was done. */
        fun showConfirmation(context: Context) {
            Toast.makeText(context, R.string.contextual_confirmation, Toast.LENGTH_SHORT).show()
        }
    }
}
