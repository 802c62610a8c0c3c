/*
 * Shows the user's followed sections in a list and reacts to taps on them. renderState receives
 * SectionListState and either fills the adapter or shows an empty layout. handleTransition
 * receives SectionListTransition and navigates to a section detail screen. As
 * SectionListMenuListener and ContextualDialogTransition.Listener, the fragment gets item
 * callbacks and mostly reports them to analytics through viewModel.trackElementClick. Toggling a
 * favourite either shows a subscription dialog or unsubscribes the section.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.trackEvent
import app.presentation.register.BaseFragment
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import app.binding.ProgramListLayoutBinding
import app.dialog.GeneralDialog
import dialogs.showDialog
import permissions.showPermissionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import app.sections.SectionListAdapter
import app.sections.SectionListFragmentArgs
import java.io.Serializable

class SectionListFragment :
    BaseFragment<SectionListState, SectionListTransition, ProgramListLayoutBinding>(),
    SectionListMenuListener,
    ContextualDialogTransition.Listener {
    /**
     * Resolved through Koin; the analyticsManager and programsRepository used below come from this
     * instance.
     */
    override val viewModel: SectionListViewModel by viewModel()
    private val args: SectionListFragmentArgs by navArgs()
    /**
     * Only read by onFavouriteToggled; when it is null, an unfollow sends no unsubscribe request.
     */
    var sectionModel: SectionModel? = null
    private val permissionTitle: String = ""
    private val permissionMessage: String = ""
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProgramListLayoutBinding =
        { inflater, container, attachToRoot ->
            ProgramListLayoutBinding.inflate(
                inflater, container, attachToRoot
            )
        }

    override fun handleTransition(transition: SectionListTransition) {
        when (transition) {
            is SectionListTransition.Section -> {
                val navController = findNavController()
                val program = ProgramEntry.Program(transition.id)
                // The program entry travels under the "entryArg" navigation argument.
                val bundle = Bundle()
                // The check is on the ProgramEntry class, not the instance, so the branch is the
                // same on every call; a class that is neither Parcelable nor Serializable makes
                // this throw before navigate runs.
                if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                    bundle.putParcelable("entryArg", program as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                        throw UnsupportedOperationException(
                            ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", program as Serializable)
                }
                // Analytics is recorded only after navigate returns, using the transition's name
                // as the button label.
                navController.navigate(R.id.action_sectionList_to_sectionDetail, bundle)
                val dataButton = transition.name
                viewModel.analyticsManager.trackEvent(
                    "Ir a seccion",
                    dataButton,
                    true,
                    SectionListViewModel::class.getFullName()
                )
            }
        }
    }

    override fun onEntryAction(entry: ContextualDialogViewEntry, action: String) {
    }

    override fun onEntryViewed(entry: ContextualDialogViewEntry) {}

    override fun onEntryLongPress(entry: ContextualDialogViewEntry) {}
    override fun onItemPlay(item: ContextualDialogViewEntry) {}

    override fun onIndexChanged(index: Int) {}

    override fun onEntryTapped(entry: ContextualDialogViewEntry) {
        // Tapping an entry reports a detail action click with the entry's id, title, duration and
        // type.
        viewModel.trackElementClick(
            resources.getString(R.string.action_detail),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onSectionOpened(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        // Opens the detail for item.sectionId through the global action, so unlike
        // handleTransition it sends no analytics event.
        val program = ProgramEntry.Program(item.sectionId)
        // The program entry travels under the "entryArg" navigation argument.
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_global_sectionDetail, bundle)
    }

    override fun onSectionProgramOpened(item: ContextualDialogViewEntry) {
        ProgramEntry.Program(item.sectionId)
    }

    override fun onFavouriteToggled(entry: ContextualDialogViewEntry) {
        // A newly activated entry gets a dialog built from the entry title, shown under the tag
        // push_dialog; a deactivated one is unsubscribed through the view model's
        // programsRepository.
        if (entry.activated) {
            val title = resources.getString(R.string.program_subscribed_title, entry.title)
            val body = resources.getString(R.string.program_subscribed_message, entry.title)
            val button = resources.getString(R.string.program_subscribed_continue_button)
            val button2 = resources.getString(R.string.program_subscribed_do_not_notify_button)
            val generalDialog = GeneralDialog(title, body, button, button2, false, entry.title)
            showDialog(generalDialog, "push_dialog")
        } else {
            // The unsubscribe entity is built from sectionModel, not from the tapped entry, so its
            // title fills two positions and the remaining text fields stay empty.
            sectionModel?.let { section ->
                viewModel.programsRepository.value.unsubscribeSection(
                    FavouriteSectionEntity(
                        section.title,
                        section.title,
                        "",
                        section.podcastImage,
                        "",
                        section.normalizedName,
                        "",
                        "",
                        section.id,
                        section.urlImage
                    )
                )
            }
        }
        // Runs for both branches, so following and unfollowing report the same follow_program
        // click.
        viewModel.trackElementClick(
            resources.getString(R.string.follow_program),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onProgramOpened(item: ContextualDialogViewEntry) {
        ProgramEntry.Program(item.idProgram)
    }

    override fun shareEntry(entry: ContextualDialogViewEntry, textShare: String) {
        viewModel.trackElementClick(
            resources.getString(R.string.action_share),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onFragmentDismissed() {
    }

    override fun initView() {
        // The back image pops this fragment from the navigation back stack.
        binding?.imageView?.setOnClickListener {
            findNavController().popBackStack()
        }
        // The adapter is handed this fragment, which implements both listener interfaces used by
        // the item callbacks below.
        binding?.recyclerView?.adapter = SectionListAdapter().apply {
            this.fragment = this@SectionListFragment
        }
        // Only a SectionList entry sets the title; any other entry leaves the layout's default
        // text.
        when (val entry = args.entry) {
            is SectionListViewEntry.SectionList -> {
                binding?.titleText?.text = entry.title
            }
            else -> {}
        }
    }

    override fun renderState(state: SectionListState) {
        // DataLoaded is the only state this screen renders; any other SectionListState throws.
        val dataState: SectionListState.DataLoaded = when (state) {
            is SectionListState.DataLoaded -> state
            else -> throw NoWhenBranchMatchedException()
        }
        binding?.let { sectionListBinding ->
            val sectionList = dataState.sectionList
            val isEmpty = sectionList.isEmpty()
            sectionListBinding.recyclerView.run {
                // An empty list is never submitted, so the adapter keeps its previous items while
                // hidden; after a submission, notifyDataSetChanged rebinds every visible row.
                if (!isEmpty) (adapter as? SectionListAdapter)?.submitList(sectionList)?.also { adapter?.notifyDataSetChanged() }
            }
            // Exactly one of the two views is visible: 0 sections shows contentLayout and hides
            // the list, while 3 sections does the reverse.
            sectionListBinding.contentLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            sectionListBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun onSecondOption() {
        // Opens the permission request dialog with this fragment's permissionTitle and
        // permissionMessage.
        showPermissionDialog(
            permissionTitle,
            permissionMessage
        )
    }

    override fun onSecondButton() {
        // Rejecting the permission only shows a short toast; nothing else changes.
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }
}
