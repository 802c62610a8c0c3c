/*
 * Displays one page of a programme schedule in a RecyclerView. The view model loads the page from
 * three string arguments, and this fragment turns taps on rows and on the contextual menu into
 * analytics events, navigation, notification prompts and playback. renderState receives either the
 * loaded list, which it stores in programs, binds and scrolls to the live entry, or an error,
 * which swaps the list for a retry view that reloads with the same arguments. showProgramMenu has
 * to run before the subscribe and unsubscribe callbacks, because it sets the program they act on.
 * updatePlaylist flattens every stored audio into one playlist, while updatePlayStates reloads the
 * schedule, resets every icon to play and notifies the host.
 */
package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

import app.grill.ui.GrillAdapter
import app.time.DateTexts
import base.BaseFragment
import app.dialog.GeneralDialog
import dialogs.findDialog
import dialogs.showDialog
import fragments.putArgument
import permissions.checkPermission
import playback.playPlaylist
import playback.resumePlayback
import tracking.getScreenName
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.databinding.GrillViewpagerFragmentLayoutBinding
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.serdata.entities.GrillDomainEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import live.flow.AuthManager
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import java.util.ArrayList
import java.util.Calendar

/** The page's name for its schedule's load. */
private fun AuthManager.execute(radioStationId: String, prod: String?, onError: (ErrorEntity) -> Unit, onSuccess: (List<LiveDataEntity>) -> Unit) =
    fetchLiveData(radioStationId, prod, onError, onSuccess)

/**
 * Schedule page that also acts as callback target for the contextual menu, the row callbacks and
 * the notification prompt dialog, so all their clicks are handled here.
 */
class GrillViewPagerFragment :
    BaseFragment<GrillViewPagerFragmentState, GrillViewPagerFragmentTransition, GrillViewpagerFragmentLayoutBinding>(),
    ContextualDialogTransition.Listener,
    GrillPageCallbacks,
    GeneralDialog.NotificationsPromptListener {

    // Host to notify after playback or schedule refreshes; set in onAttach and cleared in
    // onDetach, so it is null while detached and calls on it are then skipped.
    var listener: GrillViewPagerListener? = null

    // Kept after initView so the retry button can reload the page with the same key; a missing
    // argument becomes the text "null", because toString is called on a null String.
    var argument1: String = "";
    var argument2: String = "";
    var argument3: String = "";

    // Resolved through Koin.
    override val viewModel: GrillViewPagerViewModel by viewModel()

    // Inflater the base fragment uses to build the binding.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GrillViewpagerFragmentLayoutBinding =
        GrillViewpagerFragmentLayoutBinding::inflate

    // Renders only the two load outcomes; other transitions such as messages arrive through
    // onTransitionChanged.
    override fun renderState(state: GrillViewPagerFragmentState) {
        when (state) {
            is GrillViewPagerFragmentState.GrillPrograms -> {
                binding?.apply {
                    // The cast keeps the same list object, so later iconState changes in
                    // updatePlayStates alter the entries the state delivered.
                    programs = state.grillDomainEntity as MutableList<GrillDomainEntity>
                    grillRecyclerView.setGrills(state.grillDomainEntity, this@GrillViewPagerFragment)
                    grillRecyclerView.visibility = View.VISIBLE
                    errorInclude.root.visibility = View.INVISIBLE

                    // Scrolls so the live program is shown two rows below the top
                    val index = state.grillDomainEntity.indexOfFirst { it.isFirstPlaying }

                    // indexOfFirst gives -1 when no entry is live, and the scroll is then skipped;
                    // with the live entry at index 5 the list scrolls to 3, and at index 1 the
                    // target is clamped to 0.
                    if (index != -1) {
                        grillRecyclerView.scrollToItem((index - 2).coerceAtLeast(0))
                    }
                }
            }
            is GrillViewPagerFragmentState.ErrorState -> {
                binding?.errorInclude?.root?.visibility = View.VISIBLE
                binding?.grillRecyclerView?.visibility = View.INVISIBLE
            }
        }
    }

    // Must run before renderState binds data, since it creates the GrillAdapter that later
    // setGrills and notifyDataSetChanged calls work on.
    override fun initView() {
        binding?.let { b ->

            b.errorInclude.root.visibility = if (b.grillRecyclerView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE

            if (arguments != null) {
                argument1 = arguments?.getString("param1").toString()
                argument2 = arguments?.getString("param2").toString()
                argument3 = arguments?.getString("param3").toString()

                // Starts the load whose result comes back as a state to renderState.
                viewModel.loadArguments(argument1, argument2, argument3)

            }

            binding?.errorInclude?.let { errorInclude ->
                errorInclude.btnRefresh.setOnClickListener {
                    // Hidden at once so the retry view does not stay visible while the reload
                    // runs; an error state shows it again.
                    errorInclude.root.visibility = View.INVISIBLE
                    viewModel.loadArguments(argument1, argument2, argument3)
                }
            }

            val playerStateLD = viewModel.playerStateLD

            b.grillRecyclerView.apply {
                setHasFixedSize(true)
                // The adapter gets the player state LiveData so rows can follow playback without
                // this fragment pushing updates.
                adapter = GrillAdapter(playerStateLD)
            }
        }
    }

    // Program picked in the last showProgramMenu call; subscribe and unsubscribe use it, and they
    // do nothing while it is null.
    var program: ProgramEntity? = null

    override fun onProgramClicked(item: ContextualDialogViewEntry) {
        viewModel.trackClick(getString(R.string.action_view_program), item.title, item.id, item.title, true, item.duration, item.typeElement,"no tenemos esa información")
        val c = findNavController()
        // Program detail receives the programme id wrapped in ProgramEntry.Program under the
        // "entryArg" key.
        val entry = ProgramEntry.Program(id = item.idProgram);
        c.navigate(R.id.action_grillFragment_to_programFragment, bundleOf("entryArg" to entry))
    }

    override fun onSectionClicked(item: ContextualDialogViewEntry) {
        val c = findNavController()
        // The section screen gets the same entry type and key, filled with the section id instead
        // of the programme id.
        val entry = ProgramEntry.Program(id = item.sectionId);
        c.navigate(R.id.action_grillFragment_to_sectionFragment, bundleOf("entryArg" to entry))
    }

    // Only records the share tap for analytics.
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) {
        viewModel.trackClick(getString(R.string.action_share), listEntry.title, listEntry.id, listEntry.title, true, listEntry.duration, listEntry.typeElement, "no tenemos esa información")
    }

    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) {
        viewModel.trackClick(getString(R.string.screen_code_program), imageEntry.title, imageEntry.id, imageEntry.title, imageEntry.activated, imageEntry.duration, imageEntry.typeElement, "no tenemos esa información")
    }

    override fun onItemClicked(item: ContextualDialogViewEntry) {
        // Noop
    }

    // Shows the activated or deactivated message first, then either asks for push consent or
    // unsubscribes the stored program.
    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) {
        viewModel.trackClick(getString(R.string.action_view_notification), listEntry.title, listEntry.id, listEntry.title, listEntry.activated, listEntry.duration, listEntry.typeElement, "no tenemos esa información")

        val message = if (listEntry.activated) R.string.alerts_activated else R.string.alerts_deactivated
        viewModel.transition.value = GrillViewPagerFragmentTransition.ShowMessage(message)

        if (listEntry.activated) {
            val title = getString(R.string.notification_dialog_enable_title, listEntry.title)
            val desc = getString(R.string.notification_dialog_enable_description, listEntry.title)

            val dialog = GeneralDialog(
                title, desc,
                getString(R.string.button_cancel),
                getString(R.string.action_accept),
                false,
                listEntry.title
            )

            // Subscribing itself happens only in onSubscribeConfirmed, so activating does nothing
            // beyond showing this prompt until it is confirmed.
            showDialog(dialog, "push_dialog")

        } else {

            program?.let { p ->
                viewModel.unsubscribeProgram.unsubscribe(p)
            }
        }
    }

    // Same flow as onActivateToggled, but the message speaks of adding or removing a favourite.
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) {
        viewModel.trackClick(getString(R.string.action_comment), listEntry.title, listEntry.id, listEntry.title, listEntry.activated, listEntry.duration, listEntry.typeElement, "no tenemos esa información")

        val message = if (listEntry.activated) R.string.favourite_added else R.string.favourite_removed
        viewModel.transition.value = GrillViewPagerFragmentTransition.ShowMessage(message)

        if (listEntry.activated) {
            val title = getString(R.string.notification_dialog_enable_title, listEntry.title)
            val desc = getString(R.string.notification_dialog_enable_description, listEntry.title)

            val dialog = GeneralDialog(
                title, desc,
                getString(R.string.button_cancel),
                getString(R.string.action_accept),
                false,
                listEntry.title
            )

            showDialog(dialog, "push_dialog")
        } else {

            program?.let { p ->
                viewModel.unsubscribeProgram.unsubscribe(p)
            }
        }
    }

    // Unlike onProgramClicked, this uses the general action_to_programFragment route, and it takes
    // the id from idProgram.
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) {
        viewModel.trackClick(getString(R.string.action_view_program), listEntry.title, listEntry.id, listEntry.title, true, listEntry.duration, listEntry.typeElement, "no tenemos esa información")

        val c = findNavController()
        val program = ProgramEntry.Program(id = listEntry.idProgram);
        c.navigate(R.id.action_to_programFragment, bundleOf("entryArg" to program))
    }

    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) {
        viewModel.trackClick(getString(R.string.action_info), imageEntry.title, imageEntry.id, imageEntry.title, imageEntry.activated, imageEntry.duration, imageEntry.typeElement, "no tenemos esa información")
    }

    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) {
        viewModel.trackClick(getString(R.string.action_detail), imageEntry.title, imageEntry.id, imageEntry.title, imageEntry.activated, imageEntry.duration, imageEntry.typeElement, "no tenemos esa información")
    }

    // The use case keeps the launched job in its own job field; with no stored program, the dialog
    // is only closed.
    override fun onSubscribeConfirmed(dialog: GeneralDialog) {
        program?.let { p ->
            val subscribeUseCase = viewModel.subscribePushNotifications
            subscribeUseCase.job = subscribeUseCase.launch { subscribeUseCase.subscribeProgram(p) }
        }

        dialog.dismiss()
        // The grill screen view is tracked again once the prompt closes.
        viewModel.analytics.trackScreenView(getScreenName(GrillFragment::class))
    }

    // Declining closes the prompt without subscribing and tracks the screen view just as
    // confirming does.
    override fun onSecondaryClick(dialog: GeneralDialog) {
        dialog.dismiss()
        viewModel.analytics.trackScreenView(getScreenName(GrillFragment::class))
    }

    /** The row clicks' name for the programme's menu. */
    fun showProgramContextualMenu(program: GrillDomainEntity) = showProgramMenu(program)

    // Builds a three-option menu (subscribe, view program, share) and remembers the row as a
    // ProgramEntity for the later subscribe and unsubscribe calls.
    fun showProgramMenu(program: GrillDomainEntity) {
        val context = viewModel.context
        val items = ArrayList<ContextualItem>()
        items.add(ContextualItem(R.drawable.ic_alarm, context.resources.getString(R.string.action_view_notification), ContextualDialogTransition.Option.SUBSCRIBE, "program", false, 0))
        items.add(ContextualItem(R.drawable.ic_my_program, context.resources.getString(R.string.action_view_program), ContextualDialogTransition.Option.PROGRAM, "program", false, 0))
        items.add(ContextualItem(R.drawable.ic_func_share, context.resources.getString(R.string.action_share), ContextualDialogTransition.Option.SHARE, "program", false, 0))

        // The row id fills both of the first two fields, and a null normalizedName becomes an
        // empty string.
        this.program = ProgramEntity(
            program.id,
            program.id,
            program.priority.toString(),
            program.description,
            program.radioStationId,
            program.normalizedName ?: "",
            program.presenter
        ).copy(radioStationNormalized = program.radioStationNormalized)

        // With no audios the entry id is an empty string, since firstOrNull gives null.
        val entry = ContextualDialogViewEntry(
            id = program.audios.firstOrNull()?.id ?: "",
            idProgram = program.programId.toString(),
            title = program.description,
            image = program.programScheduleImage,
            radioStationId = program.radioStationId,
            contextualItems = items,
            typeElement = "program",
            duration = 0,
            normalizedName = program.normalizedName ?: "",
            radioStationNormalized = program.radioStationNormalized
        )

        val dialog = ContextualDialogTransition()
        putArgument("args", entry, dialog)
        // Setting the listener routes the menu's callbacks back into this fragment.
        dialog.listener = this
        showDialog(dialog, "grill_viewpager_item")
    }

    // Asks for the schedule again as of the current minute, notifies the host, then marks every
    // stored row as not playing.
    fun updatePlayStates(item: GrillDomainEntity) {
        val calendar = Calendar.getInstance()
        // Seconds are zeroed so the time passed to scheduleDate falls on a whole minute.
        calendar.set(Calendar.SECOND, 0)
        val hour = DateTexts.scheduleDate(calendar.time)
        // Load errors are ignored, and a success is handed to onGrillLoaded.
        viewModel.getGrill.execute(viewModel.grillKey, hour, { }, { viewModel.onGrillLoaded(it) })

        listener?.let { it.onGrillRefreshRequested(this)}

        programs.forEach { it.iconState = "play" }

        binding?.let { binding ->
            binding.grillRecyclerView.apply {
                // Rebinding and then calling notifyDataSetChanged redraws every row with the reset
                // icons.
                setGrills(programs, this@GrillViewPagerFragment)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    // Builds one playlist from all audios of all stored programs, in list order, and plays it from
    // the selected program.
    fun updatePlaylist(items: GrillDomainEntity) {
        (binding?.grillRecyclerView?.adapter as? GrillAdapter)?.notifyDataSetChanged()

        val playlist = ArrayList<DorraVoItemEntity>()
        for (grill in programs) {
            for (audio in grill.audios) {
                playlist.add(
                    // sectId, id, idProgram, stationId, title, artist (presenter), album (programme),
                    // coverUrl, duration, url, extras, uid, station name, normalized names, then
                    // the podcast ids left empty.
                    DorraVoItemEntity.Podcast(
                        "", audio.id, grill.programId.toString(), grill.radioStationId, audio.title,
                        grill.presenter, grill.description, audio.image, audio.duration.toString(),
                        DorraVoPodcastUrlEntity(audio.url, "", HashMap()), HashMap(), "",
                        audio.tagRadioStationName, grill.normalizedName ?: "", "",
                        grill.radioStationNormalized, "", "", ""
                    )
                )
            }
        }

        // Playback starts at the first audio of the selected program
        val startIndex = programs.takeWhile { it != items }.sumOf { it.audios.size }

        // With programs A (2 audios), B (3) and C (1) and C selected, takeWhile keeps A and B, so
        // startIndex is 5, the sixth entry. If the selected program is not in the list, it equals
        // the playlist size.
        playPlaylist(viewModel.playlistPlayer, playlist, startIndex)

        listener?.let { it.onGrillRefreshRequested(this)}
    }

    // Resumes the view model's player without building a new playlist.
    fun startPlayback() {
        resumePlayback(viewModel.player)
    }

    val permission = ""
    val rationale = ""

    override fun onPageChanged(i: Int) {}

    // Content transitions go through the same handler as onTransitionChanged.
    override fun onContent(transition: GrillViewPagerFragmentTransition) = onTransitionChanged(transition)

    override fun onTransitionChanged(state: GrillViewPagerFragmentTransition) {
        when (state) {
            is GrillViewPagerFragmentTransition.DismissLoading -> {
                // findDialog gives null when no dialog tagged "loading" is shown, and nothing is
                // dismissed then.
                findDialog("loading")?.dismiss()
            }

            is GrillViewPagerFragmentTransition.ShowMessage -> {
                // The context check skips messages that arrive while the fragment is detached; the
                // cast assumes the host activity is HomeActivity.
                if (context != null) {
                    (activity as HomeActivity).showTopMessage(
                        R.color.message_background,
                        requireContext().getString(
                            state.message
                        )
                    )
                }
            }
        }
    }

    // Called from the notification prompt; asks for the permission held in the permission field.
    override fun onSecondOption() {
        checkPermission(this, permission, rationale)
    }

    override fun onSecondButton() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show();
    }

    // Rows from the last successful load; empty until renderState runs, so before that
    // updatePlaylist plays an empty list and updatePlayStates resets nothing.
    var programs: MutableList<GrillDomainEntity> = ArrayList()

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement GrillViewPagerListener leaves the listener null.
        listener = context as? GrillViewPagerListener
    }

    override fun enableSwipeRefresh() {}

    // Host callback fired after updatePlayStates and updatePlaylist so the host can refresh its
    // own view of the schedule.
    interface GrillViewPagerListener {
        fun onGrillRefreshRequested(fragment: GrillViewPagerFragment)
    }
}
