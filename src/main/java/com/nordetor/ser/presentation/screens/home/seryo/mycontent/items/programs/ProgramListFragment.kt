/*
 * Shows a list of programs and handles the actions of each item's contextual menu. The view
 * model's DataLoaded state either fills the adapter or shows the empty layout. Its transitions
 * toggle a loading dialog or open a program. Every navigation puts a ProgramEntry or PodcastEntry
 * in a Bundle under "entryArg" before calling the nav controller, and the menu callbacks report
 * clicks through the view model's tracking methods.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dialog.GeneralDialog
import app.loading.LoadingDialog
import app.presentation.register.BaseFragment
import app.ui.programs.ProgramListAdapter
import app.ui.programs.ProgramListFragmentArgs
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.ProgramEntity
import app.binding.ProgramListLayoutBinding
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import dialogs.findDialog
import dialogs.showDialog
import permissions.showPermissionDialog
import java.io.Serializable
import naming.camelToSnake
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramListFragment : BaseFragment<ProgramListState, ProgramListTransition,
        ProgramListLayoutBinding>(),
    ProgramListMenuListener,
    ContextualDialogTransition.Listener {

    /**
     * Koin supplies the view model, and the override below gives the same instance to
     * BaseFragment.
     */
    private val programListViewModel: ProgramListViewModel2 by viewModel()
    override val viewModel get() = programListViewModel

    private val args by navArgs<ProgramListFragmentArgs>()

    /**
     * The program that onNotificationToggle unsubscribes when notifications are switched off;
     * while it is null, nothing is unsubscribed.
     */
    var program: ProgramEntity? = null


    /**
     * The JVM name is changed because the overridden viewModel property already compiles to a
     * getViewModel() getter with the same signature, and the two would clash.
     */
    @JvmName("programListViewModel")
    fun getViewModel(): ProgramListViewModel2 {
        return programListViewModel
    }

    /**
     * Passed to BaseFragment to build the ProgramListLayoutBinding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProgramListLayoutBinding =
        ProgramListLayoutBinding::inflate

    override fun initView() {
        binding?.apply {
            imageView.setOnClickListener { close() }
            // The adapter receives this fragment, which implements ProgramListMenuListener and the
            // contextual dialog listener.
            recyclerView.adapter = ProgramListAdapter().apply {
                fragment = this@ProgramListFragment
            }
        }

        // Only a ProgramList entry sets the title; any other entry keeps the layout's own text.
        when (val entry = args.entry) {
            is ProgramListViewEntry.ProgramList -> {
                binding?.titleText?.text = entry.title
            }
            else -> {}
        }
    }

    override fun onContent(transition: ProgramListTransition) {
        when (transition) {
            is ProgramListTransition.Loading -> {
                // Showing and hiding are paired through the "loading" tag.
                if(transition.toShow) {
                    showDialog(LoadingDialog(), "loading")
                } else {
                    // If no dialog with that tag is found, nothing happens.
                    findDialog("loading")?.dismiss()
                }
            }
            is ProgramListTransition.Program -> {
                val navController = findNavController()
                val program = ProgramEntry.Program(transition.id)
                val bundle = Bundle()
                // The check is on the ProgramEntry class, not the instance. Parcelable is used
                // when possible, Serializable is the fallback, and a class with neither throws
                // before any navigation happens.
                if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                    bundle.putParcelable("entryArg", program)
                } else {
                    // Reached only when ProgramEntry is not Parcelable, so once this check passes
                    // the cast below cannot fail.
                    if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                        throw UnsupportedOperationException(
                            ProgramEntry::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", program as Serializable)
                }
                // Goes along the program-list-to-podcast-list action with the chosen program's id.
                navController.navigate(R.id.action_programListFragment_to_podcastListFragment, bundle)
                // The click is tracked after navigating, with the program name and a screen name
                // built from the view model class.
                val viewModel = getViewModel()
                viewModel.analyticsManager.trackButtonClick("Ir a programa",
                    transition.name,
                    true,
                    screenNameOf(ProgramListViewModel2::class)
                )
            }
        }
    }

    override fun renderState(state: ProgramListState) {
        when (state) {
            is ProgramListState.DataLoaded -> {
                binding?.apply {
                    val (programList) = state
                    // Despite its name, dataLoaded is true when the list is empty. With three
                    // programs it is false: the list is submitted, recyclerView is shown and
                    // contentLayout is hidden. With zero programs the adapter keeps its old rows
                    // and contentLayout is shown instead.
                    val dataLoaded = programList.isEmpty()
                    if (!dataLoaded) {
                        // Because of the safe cast, an adapter of any other type receives no list.
                        with(recyclerView.adapter as? ProgramListAdapter) {
                            this?.submitList(programList)
                            this?.notifyDataSetChanged()
                        }
                    }
                    // Exactly one of the two views is visible at a time.
                    contentLayout.visibility = if (dataLoaded) View.VISIBLE else View.GONE
                    recyclerView.visibility = if (!dataLoaded) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onDismiss(entry: ContextualDialogViewEntry?) {
    }

    /**
     * entry must not be null, or the !! throws. Switching notifications on opens the push dialog
     * tagged "push_dialog", and switching them off unsubscribes the held program, if there is one.
     */
    override fun onNotificationToggle(entry: ContextualDialogViewEntry?) {
        if (entry!!.activated) {
            val message = resources.getString(R.string.dialog_message, entry.title)
            val firstOptionText = resources.getString(R.string.dialog_first_option_message, entry.title)
            val secondOptionText = resources.getString(R.string.dialog_second_option_message)
            val thirdOptionText = resources.getString(R.string.dialog_third_option_message)

            // The local GeneralDialog helper maps these names onto the dialog. The message becomes
            // the title, the first option the message, the second the positive text and the third
            // the negative text. isFestival becomes showClose, so no close control is requested
            // here.
            showDialog(
                GeneralDialog(
                    message = message,
                    firstOption = firstOptionText,
                    secondOption = secondOptionText,
                    thirdOption = thirdOptionText,
                    isFestival = false,
                    programName = entry.title
                ), "push_dialog"
            )
        } else {
            // state here is the held ProgramEntity, which is passed to the repository's
            // unsubscribe.
            program?.let { state ->
                getViewModel().programsRepository.value.unsubscribe(state)
            }
        }

        // Runs after both branches and records the click as a follow-program action.
        getViewModel().trackElementClick(
            resources.getString(R.string.follow_program),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información",
        )
    }

    /**
     * Opens section detail for the item's sectionId, wrapped as a ProgramEntry.
     */
    override fun onOpenSection(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_global_sectionDetail, bundle)
    }

    /**
     * Only tracks the click, under the action-detail label; entry must not be null.
     */
    override fun onFollowClick(entry: ContextualDialogViewEntry?) {
        getViewModel().trackElementClick(
            resources.getString(R.string.action_detail),
            entry!!.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información",
        )
    }

    /**
     * Only tracks the share click; entry must not be null.
     */
    override fun onShare(entry: ContextualDialogViewEntry?, textShare: String) {
        getViewModel().trackElementClick(
            resources.getString(R.string.action_share),
            entry!!.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información",
        )
    }

    /**
     * Opens podcast detail for the item's idProgram, wrapped as a PodcastEntry under the same
     * Parcelable-or-Serializable rule.
     */
    override fun onOpenPodcast(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val podcast = PodcastEntry.Podcast(item.idProgram)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PodcastEntry::class.java)) {
            bundle.putParcelable("entryArg", podcast)
        } else {
            if (!Serializable::class.java.isAssignableFrom(PodcastEntry::class.java)) {
                throw UnsupportedOperationException(
                    PodcastEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", podcast as Serializable)
        }
        navController.navigate(R.id.action_programList_to_podcastDetail, bundle)
    }

    /**
     * Builds the same sectionId entry as onOpenSection but navigates along the program screen
     * action instead of section detail.
     */
    override fun onOpenSectionDetail(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_to_programFragment, bundle)
    }

    /**
     * Uses the same navigation action as the Program transition, keyed by the item's idProgram.
     */
    override fun onOpenProgram(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.idProgram)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_programListFragment_to_podcastListFragment, bundle)
    }

    override fun onClose() {
    }

    private val permissionTitle = ""
    private val permissionMessage = ""


    override fun onPositionChanged(position: Int) {
    }

    override fun onMenuOpened(entry: ContextualDialogViewEntry?) {
    }

    /**
     * Reports a rejected permission with a short toast.
     */
    override fun onSecondButton() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    override fun onExtra(entry: ContextualDialogViewEntry?, extra: String?) {
    }

    /**
     * Opens the permission prompt with this screen's permissionTitle and permissionMessage.
     */
    override fun onSecondOption() {
        showPermissionDialog(
            permissionTitle,
            permissionMessage
        )
    }
}

/** The screen's name for the view model class in its tracking (its snake-case name). */
private fun screenNameOf(viewModelClass: kotlin.reflect.KClass<*>) = viewModelClass.camelToSnake()

/** Closes the list: back to the screen that opened it. */
private fun ProgramListFragment.close() = findNavController().popBackStack()

/** The push prompt under the names this screen gives its texts: message, the three options. */
private fun GeneralDialog(message: String, firstOption: String, secondOption: String, thirdOption: String, isFestival: Boolean, programName: String) =
    GeneralDialog(title = message, message = firstOption, positiveText = secondOption, negativeText = thirdOption, showClose = isFestival, programName = programName)
