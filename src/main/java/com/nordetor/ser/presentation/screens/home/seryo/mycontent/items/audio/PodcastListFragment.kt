/*
 * Shows a list of podcast audios described by a navigation argument, lets the user narrow it by
 * publication date, and opens a contextual bottom sheet per item whose callbacks mostly navigate
 * or send analytics events. The view model is created by Koin with the navigation entry, so args,
 * then entry, then the view model are resolved in that order on first use. Date filtering and
 * clearing change the view model's updateState and push it back through mutableState, which
 * redraws the list in renderState. Play and pause states update the flags on the AudioModel
 * objects in the list and publish them again so rows redraw.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import analytics.trackEvent
import analytics.trackScreen
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.presentation.register.BaseFragment

import com.nordetor.ser.R
import app.binding.PodcastListLayoutBinding
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogBottomSheet
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.SelectDataDialog

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

import permissions.showPermissionDialog

import app.home.audio.PodcastListAdapter
import app.home.audio.PodcastListFragmentArgs

/**
 * The fragment is itself the listener for both the contextual bottom sheet and the date selection
 * dialog, and passes itself to each when showing them.
 */
class PodcastListFragment :
    BaseFragment<PodcastListState, PodcastListTransition, PodcastListLayoutBinding>(),
    ContextualDialogBottomSheet.Listener, SelectDataDialog.Listener {

    /**
     * Host callbacks; the listener is taken from the activity only in My Audio mode and stays null
     * otherwise or when the activity does not implement this interface.
     */
    interface PodcastListFragmentListener {
        fun onRefresh()
        fun onFragmentReady(fragmentReady: PodcastListFragment)
    }

    /**
     * The navigation argument must be a PodcastList; any other subtype throws ClassCastException
     * on first access. Lazy so navArgs is read only once the fragment has its arguments.
     */
    private val entry: PodcastListViewEntry.PodcastList by lazy {
        args.entry as PodcastListViewEntry.PodcastList
    }
    private val args: PodcastListFragmentArgs by navArgs()

    var listener: PodcastListFragmentListener? = null

    val permission = ""
    val permissionRationale = ""


    override fun onItemLongClick(item: ContextualDialogViewEntry) {
    }

    /**
     * Both branches show a dialog on childFragmentManager, so the dialog is tied to this
     * fragment's lifecycle.
     */
    override fun onTransition(transition: PodcastListTransition) {
        when (transition) {
            is PodcastListTransition.OpenDateFilter -> {
                // The "audios" type is passed to the dialog, and its result comes back through
                // onFilter.
                val dialog = SelectDataDialog("audios", this)
                dialog.show(childFragmentManager, "select_data_dialog")
            }

            is PodcastListTransition.OpenMenu -> {
                val bottomSheetDialog = ContextualDialogBottomSheet()
                // The bottom sheet reads its entry from the "args" key, the same key openMenu
                // uses.
                bottomSheetDialog.arguments = bundleOf("args" to transition.viewEntry)
                bottomSheetDialog.listener = this
                bottomSheetDialog.show(childFragmentManager, "audio_menu")
            }
        }
    }

    /**
     * Category and podcast destinations both receive the section id wrapped in
     * ProgramEntry.Program under "entryArg"; onProgramClick uses the program id instead.
     */
    override fun onSectionSelected(item: ContextualDialogViewEntry) {
        findNavController().navigate(
            R.id.action_global_category,
            bundleOf("entryArg" to ProgramEntry.Program(item.sectionId))
        )
    }

    override fun onSectionClick(item: ContextualDialogViewEntry) {
        findNavController().navigate(
            R.id.action_global_podcast,
            bundleOf("entryArg" to ProgramEntry.Program(item.sectionId))
        )
    }

    override fun onProgramClick(item: ContextualDialogViewEntry) {
        findNavController().navigate(
            R.id.action_global_program,
            bundleOf("entryArg" to ProgramEntry.Program(item.idProgram))
        )
    }

    /**
     * An activated entry already has a download, so toggling removes it; otherwise the download
     * starts and onDownloadFinished gets the same domain object once it completes.
     */
    override fun onToggleActivated(entry: ContextualDialogViewEntry) {
        if (entry.activated) {
            val viewModel = viewModelInstance
            viewModel.removeDownloadUseCase.execute(entry.toDomain())
        } else {
            val viewModel = viewModelInstance
            val audio = entry.toDomain()
            viewModel.downloadAudioUseCase.execute(audio) { viewModel.onDownloadFinished(audio) }
        }
    }

    override fun onEmpty(position: Int) {
    }

    /**
     * Keeps audios whose publication date string lies between the two bounds inclusive, compared
     * as plain strings, so the order is chronological only when both sides use the same sortable
     * format.
     */
    override fun onFilter(
        type: String,
        textDate: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        dialog: SelectDataDialog,
    ) {


        viewModelInstance.run {
            // The label is stored even if no list is available, so the filter text still shows.
            updateState.textDate = textDate

            // Filtering always starts from allAudios rather than the current list, so a new range
            // replaces the previous one instead of narrowing it. If allAudios is null, the shown
            // audios stay unchanged.
            val data = allAudios?.filter {
                it.audio.publicationDateStart.compareTo(fromPublicationDateStart) >= 0 &&
                        it.audio.publicationDateStart.compareTo(toPublicationDateStart) <= 0
            }

            data?.let {
                updateState.audios = it
            }

            // Assigning the value publishes updateState again, so renderState redraws the list and
            // label.
            mutableState.value = updateState
        }

        dialog.dismiss()
    }

    /**
     * Sharing only records an analytics event under the audios view string, with the entry title
     * used both as name and as label.
     */
    override fun onShare(entry: ContextualDialogViewEntry, textShare: String) {

        viewModelInstance.trackEvent(
            this.resources.getString(R.string.audios_view),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onSecondButton() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    /**
     * The permission dialog's first button requests the permission again; the second button only
     * shows a toast.
     */
    override fun onFirstButton() {
        showPermissionDialog(permission, permissionRationale)
    }

    override fun onDetails(entry: ContextualDialogViewEntry) {
    }

    /**
     * Public accessor to the same Koin instance that BaseFragment receives through the viewModel
     * override.
     */
    val viewModelInstance: PodcastListViewModel2
        get() = podcastListViewModel

    /**
     * Passing entry forces the lazy cast, so creating the view model needs valid navigation args.
     */
    private val podcastListViewModel: PodcastListViewModel2 by viewModel { org.koin.core.parameter.parametersOf(entry) }
    override val viewModel get() = podcastListViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PodcastListLayoutBinding =
        PodcastListLayoutBinding::inflate

    override fun initView() {
        // Nothing is wired up if the binding has already been released.
        with(binding ?: return) {
            podcastButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // The adapter gets the My Audio flag plus two callbacks: editEntry for tracking and
            // openMenu for the contextual sheet.
            val podcastListAdapter = PodcastListAdapter(
                entry.isMyAudio,
                ::editEntry,
                ::openMenu
            )
            podcastListAdapter.fragment = this@PodcastListFragment
            rvPodcastsList.adapter = podcastListAdapter

            if (entry.isMyAudio){
                listener = activity as? PodcastListFragmentListener
            }

            // title is a string resource id, used both for the header text and for the tracked
            // screen name.
            val viewEntry = args.entry
            if (viewEntry is PodcastListViewEntry.PodcastList) {
                if (viewEntry.isMyAudio) {
                    // INVISIBLE keeps the button's layout space, so the header does not shift in
                    // My Audio mode.
                    binding?.podcastButton?.visibility = View.INVISIBLE
                }
                val title = viewEntry.title
                binding?.tvTitlePodcast?.setText(title)

                // Tracking
                val name = resources.getString(title)
                viewModelInstance.tracker.trackScreen(name)
            }

            // Tapping the error text reopens the date filter, the same path as the OpenDateFilter
            // transition.
            tvError.setOnClickListener {
                onTransition(PodcastListTransition.OpenDateFilter)
            }

            // Clears the date filter and shows every audio again
            clErrorLoader.setOnClickListener {
                // Clears the label and restores allAudios if present, then republishes so
                // renderState hides the clear control.
                viewModelInstance.run {
                    updateState.textDate = ""
                    allAudios?.let { updateState.audios = it }
                    mutableState.value = updateState
                }
            }
        }
    }

    override fun renderState(state: PodcastListState) {
        when (val currentState = state) {
            is PodcastListState.DataLoaded -> {
                val binding = this.binding ?: return
                // With an empty list the adapter is not updated, so it keeps its previous items
                // but is hidden while the error view is shown.
                val isEmpty = currentState.audios.isEmpty()
                with(binding) {
                    // notifyDataSetChanged rebinds every row, so flag changes made in place on the
                    // same AudioModel objects are redrawn.
                    if (!isEmpty) {
                        (rvPodcastsList.adapter as? PodcastListAdapter)?.submitList(currentState.audios)
                        (rvPodcastsList.adapter as? PodcastListAdapter)?.notifyDataSetChanged()
                    }
                    errorList.isVisible = isEmpty
                    rvPodcastsList.isVisible = !isEmpty
                }
            }

            is PodcastListState.UpdateState -> {
                val binding = this.binding ?: return
                val isEmptyRv = currentState.audios.isEmpty()
                with(binding) {
                    // Shows the active filter's date label, or the timeout error string when no
                    // filter is set.
                    tvError.text =
                        currentState.textDate.ifEmpty { context?.resources?.getString(R.string.servicies_error_timeout) }
                    // The clear-filter control appears only while a date label is set.
                    clErrorLoader.isVisible = currentState.textDate.isNotEmpty()

                    if (!isEmptyRv) {
                        (rvPodcastsList.adapter as? PodcastListAdapter)?.submitList(currentState.audios)
                        (rvPodcastsList.adapter as? PodcastListAdapter)?.notifyDataSetChanged()
                    }

                    errorList.isVisible = isEmptyRv
                    rvPodcastsList.isVisible = !isEmptyRv
                }
            }

            is PodcastListState.PauseState -> {
                viewModelInstance.updatePlayingState(
                    currentState.itemToPlay,
                    currentState.isPlaying,
                    currentState.isPause
                )
            }

            is PodcastListState.PauseStopping -> {

                // Rows are matched by audioName, not id: the matching row takes the new flags and
                // every other row is reset. For rows "A" and "B" with itemToPlay "B", isPlaying
                // false and isPause true, A becomes false/false and B becomes false/true.
                viewModelInstance.run {
                    val itemToPlay = currentState.itemToPlay
                    updateState.audios.forEach {
                        if (it.audio.audioName == itemToPlay) {
                            it.isPlaying = currentState.isPlaying
                            it.isPause = currentState.isPause
                        } else {
                            it.isPlaying = false
                            it.isPause = false
                        }
                    }
                    // Republishing the mutated state sends it back to renderState, where the list
                    // redraws with the new flags.
                    mutableState.value = updateState
                }

            }

            is PodcastListState.PlayState -> {

                viewModelInstance.run {
                    // Flags are updated before the play event is tracked; the event name is fixed
                    // and the item is identified by itemToPlay.
                    updatePlayingState(
                        currentState.itemToPlay,
                        currentState.isPlaying,
                        currentState.isPause
                    )

                    // Tracking
                    tracker.trackEvent(
                        "Play audio",
                        currentState.itemToPlay,
                        true,
                        PodcastListViewModel2::class.getFullName()
                    )
                }

            }

            else -> {

            }
        }
    }

    /**
     * Passed to the adapter as the row menu callback; it registers this fragment as the sheet
     * listener.
     */
    internal fun openMenu(entry: ContextualDialogViewEntry) {
        val dialog = ContextualDialogBottomSheet()
        dialog.arguments = bundleOf("args" to entry)
        dialog.listener = this
        dialog.show(childFragmentManager, "audio_menu")
    }

    override fun onActivationChanged(entry: ContextualDialogViewEntry, typeNotification: String) {
        // Unlike share and remove, the subscribe event sends the entry's real activated value
        // instead of true.
        viewModelInstance.trackEvent(
            this.resources.getString(R.string.audios_subscribe),
            entry.title,
            entry.id,
            entry.title,
            entry.activated,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onUnsupported() {
        TODO("Not yet implemented")
    }

    override fun onRemove(entry: ContextualDialogViewEntry) {

        // Records the removal as an analytics event only; it does not change the list.
        viewModelInstance.trackEvent(
            this.resources.getString(R.string.audios_view_remove),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    /**
     * Used as the adapter's edit callback; it only records an audios view event with the entry's
     * fields.
     */
    private fun editEntry(entry: ContextualDialogViewEntry) {
        with(entry) {
            viewModelInstance.trackEvent(
                resources.getString(R.string.audios_view),
                title,
                id,
                title,
                activated,
                duration,
                typeElement,
                "no tenemos esa información"
            )
        }


    }


    override fun onPlayError(entry: ContextualDialogViewEntry) {
        // Play failures are reported only as an analytics event; nothing is shown to the user
        // here.
        viewModelInstance.trackEvent(
            this.resources.getString(R.string.audios_play_error),
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

}
