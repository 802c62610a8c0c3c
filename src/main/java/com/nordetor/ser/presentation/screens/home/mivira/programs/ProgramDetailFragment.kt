/*
 * Shows a program's detail screen: a header, a list of episodes, podcasts and videos, and a
 * context menu for each list item, while passing user actions to ProgramDetailViewModel. The view
 * model's ProgramDetailState values arrive in renderState, which fills the binding and updates
 * playing flags. Its ProgramDetailTransition values arrive in onContent, which shows dialogs,
 * navigates or launches the video player. Each menu is a ContextualDialog built from a
 * ContextualItem list and shown in the child fragment manager, and most set this fragment as
 * listener so their clicks come back through the ContextualDialog.Listener callbacks. A follow
 * action stores typeElement, and a podcast menu stores section, so that a later accept on the push
 * MainDialog knows whether to add a program or a section favourite.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.presentation.register.BaseFragment
import coil.load
import app.tasks.ClickDispatcher
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.databinding.ProgramDetailLayoutBinding
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialog
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetGeoBlockedDialog
import com.nordetor.ser.presentation.components.recyclerDetailProgram.DetailContentAdapter
import com.nordetor.ser.presentation.components.recyclerDetailProgram.setListItems
import com.nordetor.ser.presentation.screens.home.mivira.podcast.toView
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import dialog.MainDialog
import events.call
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.programdetail.ProgramDetailFragmentArgs
import programdetail.SectionAdapter
import programdetail.SectionDiffCallback
import share.ShareHelper
import java.io.Serializable

/**
 * Runs on the BaseFragment state and transition contract and serves as listener for the date
 * filter (CountdownAction), the contextual menus and the MainDialog buttons. MainDialog clicks
 * from the login dialog and from the push dialog reach the same two callbacks, and the dialog tag
 * tells them apart.
 */
@Suppress("TooManyFunctions")
class ProgramDetailFragment :
    BaseFragment<ProgramDetailState, ProgramDetailTransition, ProgramDetailLayoutBinding>(),
    CountdownAction.Listener,
    ContextualDialog.Listener,
    MainDialog.Listener {
    /**
     * Both delegates are lazy, so args is read when the view model is first requested, and the
     * fragment's arguments must be attached by then.
     * The view model takes the program id and its normalized name; an entry carries no normalized
     * name, so the program loads by id.
     */
    override val viewModel: ProgramDetailViewModel by viewModel {
        // Precondition: entryArg must be a ProgramEntry.Program. Any other entry makes this cast
        // throw ClassCastException when the view model is first built.
        parametersOf((args.entryArg as ProgramEntry.Program).id, "")
    }

    /**
     * Read from the fragment's arguments bundle under the Safe Args contract, so the destination
     * must be reached with an "entryArg" value.
     */
    private val args: ProgramDetailFragmentArgs by navArgs()

    /**
     * Set by contextualMenu when a podcast item has a non-null normalizedName. It is read when the
     * push dialog is accepted for a section and when a section is unfollowed, and it keeps the
     * last podcast opened until another one replaces it.
     */
    private var section: FavouriteSectionEntity? = null
    /**
     * Decides what onAcceptClick adds on the push dialog. onSubscribeClick sets it to "section" or
     * "program". Until that happens it keeps the default "program", so a push dialog raised by a
     * ShowPushDialog transition alone adds a program favourite.
     */
    private var typeElement: String = "program"
    /**
     * Both are vals and are never reassigned. They are passed as they are to
     * ShareHelper.shareIntent once permissions are granted, and the textShare parameter of
     * onShareClick hides the field inside that method.
     */
    private val fileName: String = ""
    private val textShare: String = ""
    /**
     * Copied from each ProgramDetail state and placed in the audio, podcast and video menu
     * entries. It stays empty until the first detail has rendered.
     */
    private var radioStationId: String = ""
    /**
     * Changed only by a ProgramUpdate state. contextualMenu writes it onto audio items and uses it
     * as the id of video menu entries.
     */
    private var programId: String = ""
    /**
     * Both host references come from onAttach through safe casts, so they are null when the
     * activity does not implement the interface, and onDetach clears them.
     */
    private var changeStatusBar: Listener? = null
    private var stickyAdListener: StickyAdListener? = null

    /**
     * Wires adapters and click handlers on the current binding. When the binding is null, nothing
     * is wired.
     */
    override fun initView() {
        binding?.let { viewBinding ->
            val swipeRefreshLayout = viewBinding.swipeRefreshLayout
            // Enabled once the program detail has been loaded
            swipeRefreshLayout.isEnabled = false
            // Back navigation pops this destination and passes no result.
            viewBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            viewBinding.sectionRecycler.adapter = SectionAdapter(SectionDiffCallback())
            // The adapter receives the view model's player state so that rows can show playback
            // without a new list.
            val playerState = viewModel.playerState
            val recyclerView = viewBinding.recyclerView
            // Tells the RecyclerView that changes to its content do not resize it. Its size comes
            // from the layout alone.
            recyclerView.setHasFixedSize(true)
            // The callbacks, in order, send a row click to the view model, open the item's context
            // menu, fire the filter event and start playback through the view model.
            recyclerView.adapter = DetailContentAdapter(
                playerState,
                { item -> viewModel.onItemClick(item) },
                { item -> contextualMenu(item) },
                { item -> onFilterClick(item) },
                { item -> viewModel.onPlayClick(item) }
            )
            // Expand and collapse only switch the visibility of infoLayout. No state is kept, so
            // after a rebuild the layout's own default applies.
            viewBinding.expandButton.setOnClickListener {
                viewBinding.infoLayout.isVisible = true
            }
            viewBinding.collapseButton.setOnClickListener {
                viewBinding.infoLayout.isVisible = false
            }
            // A click on the refresh container asks the view model for the program menu, and
            // onParticipateClick does the same for the participate menu.
            swipeRefreshLayout.setOnClickListener { viewModel.onProgramMenuClick() }
            // renderState hides this button when both programFavorite and programShare of the
            // loaded detail are blank.
            viewBinding.randomPlayerButton.setOnClickListener { viewModel.onParticipateClick() }
            viewBinding.programFavouriteSection.setOnClickListener(ClickDispatcher(this, 10))
        }
    }

    /**
     * Handles one-shot transitions that open dialogs, navigate or launch activities. State that
     * must persist goes through renderState instead.
     */
    override fun onContent(transition: ProgramDetailTransition) {
        // The when is a statement: transitions without a branch are ignored.
        val action = transition as ProgramDetailTransition
        when (action) {
            is ProgramDetailTransition.DismissLoginDialog -> {
                (
                    childFragmentManager
                        .findFragmentByTag("confirm_login_dialog") as? DialogFragment
                    )?.dismiss()
            }

            is ProgramDetailTransition.NavigateToLogin -> {
                // Builds the navigation bundle by hand in the form Safe Args expects. A Parcelable
                // entry is preferred, a Serializable one is the fallback, and any other type
                // throws UnsupportedOperationException. The "entryArg" key must match the argument
                // name of the login destination.
                val navController = findNavController()
                val origin = OnboardingTypeEntry.Origin(
                    OriginEntity("REGAPPERFIL", "POD", "V2", false),
                    false
                )
                val bundle = Bundle()
                // The check tests OnboardingTypeEntry as a class at run time, so all of its
                // subtypes take the same branch.
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", origin as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", origin as Serializable)
                }
                navController.navigate(R.id.action_global_login, bundle)
            }

            is ProgramDetailTransition.ShowParticipateMenu -> {
                // The participate menu gets only the channels whose contact text is not blank. For
                // example, a WhatsApp value with a blank mail gives one WhatsApp item. If the
                // fragment has no context, the list stays empty, but the dialog is still built and
                // shown.
                val listMenu = ArrayList<ContextualItem>()
                val context = context
                val itemMailWsp = action.whatsapp
                val itemMail = action.mail
                context?.let { con ->
                    if (!itemMailWsp.isBlank()) {
                        listMenu.add(
                            ContextualItem(
                                R.drawable.icon_whatsapp,
                                con.resources.getString(R.string.participa_whatsapp),
                                ContextualDialog.IconSection.WHATSAPP,
                                "audio",
                                false,
                                0
                            )
                        )
                    }
                    if (!itemMail.isBlank()) {
                        listMenu.add(
                            ContextualItem(
                                R.drawable.ic_func_share,
                                con.resources.getString(R.string.participa_mail),
                                ContextualDialog.IconSection.MAIL,
                                "audio",
                                false,
                                0
                            )
                        )
                    }
                }
                // The entry carries the raw WhatsApp and mail values, so the dialog has the
                // contact data beside the menu labels.
                val x2 = ContextualDialogViewEntry(
                    title = getString(R.string.participa_title),
                    listMenu = listMenu,
                    typeElement = "audio",
                    position = 0,
                    whatsAppProgram = itemMailWsp,
                    mailProgram = itemMail
                )
                val contextualDialog = ContextualDialog()
                // The dialog reads its entry from the "args" key, so every menu here uses that key
                // and a Parcelable entry.
                contextualDialog.arguments = Bundle().apply { putParcelable("args", x2) }
                contextualDialog.show(childFragmentManager, "participa_menu")
            }

            is ProgramDetailTransition.ShowProgramMenu -> {
                // The program menu always has exactly two items, follow and share, both marked
                // "program" so that the follow click takes the program branch of onSubscribeClick.
                val list = ArrayList<ContextualItem>()
                list.add(
                    ContextualItem(
                        R.drawable.icon_subscribe,
                        getString(R.string.follow_program),
                        ContextualDialog.IconSection.SUBSCRIBE,
                        "program",
                        false,
                        0
                    )
                )
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_share,
                        getString(R.string.share_program),
                        ContextualDialog.IconSection.SHARE,
                        "program",
                        false,
                        0
                    )
                )
                val program = action.program
                // The entry is filled from the transition's program, and a null type becomes an
                // empty typeElement. Such an entry matches neither branch of onSubscribeClick, and
                // onShareClick uses the generic share label for it.
                val x = ContextualDialogViewEntry(
                    sectionId = "",
                    podcastId = program.podcastId,
                    id = program.programId,
                    title = program.programName,
                    imageProgram = program.programImage,
                    duration = "",
                    radioStationId = program.radioStationId,
                    listMenu = list,
                    typeElement = program.type ?: "",
                    position = 0
                )
                val contextualDialog = ContextualDialog()
                contextualDialog.arguments = Bundle().apply { putParcelable("args", x) }
                // Setting the listener routes the menu's follow and share clicks back to
                // onSubscribeClick and onShareClick.
                contextualDialog.listener = this@ProgramDetailFragment
                contextualDialog.show(childFragmentManager, "program_menu")
            }

            is ProgramDetailTransition.OpenVideo -> {
                // Starts the player activity with requireContext, so this transition must arrive
                // while the fragment is attached.
                VideoPlayerActivity.launch(
                    requireContext(),
                    action.videoEntry
                )
            }

            is ProgramDetailTransition.ShowMessage -> {
                // The null check skips the message while the fragment is detached. The cast
                // expects HomeActivity as host and throws ClassCastException under any other
                // activity.
                if (context != null) {
                    val homeActivity = activity as HomeActivity
                    val message = requireContext().getString(action.message)
                    homeActivity.showSnackBar(R.color.message_background, message)
                }
            }

            is ProgramDetailTransition.ShowPushDialog -> {
                // Title and message are formatted with the transition's title. The program name is
                // read from the displayed TextView, and when the binding is null, the chain yields
                // the text "null".
                val titleMain = resources.getString(R.string.program_subscribed_title, action.title)
                val subtitle = resources.getString(R.string.program_subscribed_message, action.title)
                val buttonAcceptText = resources.getString(R.string.program_subscribed_continue_button)
                val buttonCancelText = getString(R.string.program_subscribed_do_not_notify_button)
                val nameProgram = binding?.programName?.text.toString()
                // The "push_dialog" tag sends this dialog's buttons into the else branches of
                // onAcceptClick and onCancelClick.
                MainDialog(
                    titleMain,
                    subtitle,
                    buttonAcceptText,
                    buttonCancelText,
                    false,
                    nameProgram
                ).show(childFragmentManager, "push_dialog")
            }

            is ProgramDetailTransition.ShowLoginDialog -> {
                // The "confirm_login_dialog" tag is what the button callbacks and the
                // DismissLoginDialog lookup use to find this dialog.
                val dialog = MainDialog(
                    getString(R.string.program_login_alert_title),
                    getString(R.string.program_login_alert_message),
                    getString(R.string.program_login_alert_log_in_button),
                    getString(R.string.program_login_alert_not_now_button),
                    false
                )
                dialog.show(childFragmentManager, "confirm_login_dialog")
            }
        }
    }

    /**
     * For the login dialog, the two transitions are set in this order, so the screen navigates to
     * login first and then the tagged dialog is dismissed. Any other dialog is treated as the push
     * dialog: a favourite is added according to typeElement, then the dialog is dismissed and the
     * push flag reset.
     */
    override fun onAcceptClick(dialog: MainDialog) {
        if (dialog.tag == "confirm_login_dialog") {
            val transition = viewModel.transition
            transition.value = ProgramDetailTransition.NavigateToLogin
            transition.value = ProgramDetailTransition.DismissLoginDialog
        } else {
            // A typeElement other than these two adds nothing, and the dialog is still dismissed
            // and reset below.
            when (typeElement) {
                "program" -> {
                    val programViewModel = viewModel
                    val useCase = programViewModel.addFavouriteProgramUseCase
                    // The arguments are positional, so their order must match the ProgramEntity
                    // constructor. The program id fills both of the first two slots, and the other
                    // values are read from the view model's current detail, which must already be
                    // loaded.
                    val entity = ProgramEntity(
                        programViewModel.getProgramDetailData().programId,
                        programViewModel.getProgramDetailData().programId,
                        "",
                        programViewModel.getProgramDetail().programName,
                        programViewModel.getProgramDetail().radioStationId,
                        programViewModel.getProgramDetail().normalizedName,
                        programViewModel.getProgramDetail().stationName,
                        programViewModel.getProgramDetail().programImage,
                        "program",
                        "",
                        "",
                        programViewModel.getProgramDetail().programUrl,
                        "",
                        emptyList()
                    )
                    useCase.execute(entity)
                }
                "section" -> {
                    // When no podcast menu has stored a section yet, nothing is added.
                    section?.let { viewModel.addFavouriteSectionUseCase.execute(it) }
                }
            }
            dialog.dismiss()
            // The reset runs only after the dismiss, and on both buttons of the push dialog.
            viewModel.resetPushDialog("")
        }
    }

    /**
     * Cancelling the login dialog dismisses it through the same transition that accept uses.
     * Cancelling the push dialog only dismisses and resets it, so the favourite is not added.
     */
    override fun onCancelClick(dialog: MainDialog) {
        if (dialog.tag == "confirm_login_dialog") {
            viewModel.transition.value = ProgramDetailTransition.DismissLoginDialog
        } else {
            dialog.dismiss()
            viewModel.resetPushDialog("")
        }
    }

    /**
     * Only reports the share event through typeClick. The label is share_program for program
     * entries and action_share for all others, and the flag is always true.
     */
    override fun onShareClick(entry: ContextualDialogViewEntry, textShare: String) {
        val event = if (entry.typeElement == "program") {
            resources.getString(R.string.share_program)
        } else {
            resources.getString(R.string.action_share)
        }
        // typeClick takes the event label, the entry title twice around its id, a flag, the
        // duration, the element type and a fixed text. The other menu callbacks below use the same
        // pattern.
        viewModel.typeClick(
            event,
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onCloseClick() {
        TODO("Not yet implemented")
    }

    /**
     * The refresh flag is switched off before the base class pauses and switched back on after it
     * resumes, so it is on only between resume and pause.
     */
    override fun onPause() {
        setFlagRefreshing(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setFlagRefreshing(true)
    }

    /**
     * Renders persistent state. PlayState and PauseState are forwarded to the view model.
     * PauseStopping changes the playing flags of the list items in place. The other states update
     * the views or show the geo-block sheet.
     */
    @Suppress("ComplexMethod")
    override fun renderState(state: ProgramDetailState) {
        val detailState = state as ProgramDetailState
        when (detailState) {
            is ProgramDetailState.PlayState -> {
                // Passes the program name, the player state and the audio uuid so the view model
                // can update the play button of the matching row.
                viewModel.updatePlayButtonState(detailState.programName, detailState.state, detailState.uuid)
            }

            is ProgramDetailState.ProgramDetail -> {
                binding?.let {
                    it.swipeRefreshLayout.isEnabled = true
                    it.programName.text = detailState.programName
                    // An empty presenter hides both the presenter text and its label. This branch
                    // never makes them visible again, so they stay hidden on that binding even if
                    // a later detail has a presenter.
                    if (detailState.presenter.isNotEmpty()) {
                        it.presenter.text = detailState.presenter
                    } else {
                        it.presenter.isVisible = false
                        it.txtName.isVisible = false
                    }
                    it.programImage.load(detailState.programImage)
                    it.time.text = detailState.time
                    radioStationId = detailState.radioStationId
                    // setListItems replaces the list, then a full redraw follows. The cast relies
                    // on initView having installed a DetailContentAdapter.
                    it.recyclerView.setListItems(detailState.listItem, this)
                    (it.recyclerView.adapter as DetailContentAdapter).notifyDataSetChanged()
                    // The button is hidden only when both values are blank. For example, a blank
                    // favorite with a non-blank share leaves it visible.
                    it.randomPlayerButton.visibility =
                        if (detailState.programFavorite.isBlank() && detailState.programShare.isBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    it.progressBar.isVisible = false
                }
            }

            is ProgramDetailState.ProgramUpdate -> {
                // The id is stored before the list is refreshed, so menus opened afterwards write
                // this id onto their items.
                programId = detailState.programId
                binding?.let {
                    it.recyclerView.setListItems(detailState.listItem, this)
                    it.recyclerView.adapter?.notifyDataSetChanged()
                }
            }

            is ProgramDetailState.PauseState -> {
                viewModel.updatePlayButtonState(detailState.programName, detailState.state, detailState.uuid)
            }

            is ProgramDetailState.PauseStopping -> {
                // Walks the view model's detail list and changes the items in place. Only the item
                // whose title or name equals the uuid takes the state's play and pause values, and
                // every other item is reset. For example, with uuid "A" and items "A" and "B", "A"
                // gets play and pause from the state and "B" gets false for both.
                val programViewModel = viewModel
                programViewModel.getProgramDetailData().listItem.forEach {
                    when (it) {
                        is DetailDomainEntity.LastProgramDomainEntity -> {
                            if (it.audioTitle == detailState.uuid) {
                                it.setPlaying(detailState.play)
                            } else {
                                it.setPlaying(false)
                            }
                            // Loading is cleared on every last-program item, whether or not it
                            // matched.
                            it.setLoading(false)
                        }
                        is DetailDomainEntity.TabsDomainEntity -> {
                            it.listLastPodcast.forEach { item ->
                                if (item.audioName == detailState.uuid) {
                                    item.setPlaying(detailState.play)
                                    item.setPause(detailState.pause)
                                } else {
                                    item.setPlaying(false)
                                    item.setPause(false)
                                }
                            }
                            it.listCompleteHours.forEach { item ->
                                if (item.audioName == detailState.uuid) {
                                    item.setPlaying(detailState.play)
                                    item.setPause(detailState.pause)
                                } else {
                                    item.setPlaying(false)
                                    item.setPause(false)
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                // Assigns the same, now changed object back to the live value so its observers
                // redraw the rows.
                programViewModel.updatePauseStopping.value = programViewModel.getProgramDetailData()
            }

            is ProgramDetailState.IsGeobloqued -> {
                // A new bottom sheet is shown each time this state arrives.
                BottomSheetGeoBlockedDialog().show(childFragmentManager, "geoBocked_dialog")
            }
            is ProgramDetailState.Sticky -> {
                binding?.let {
                    // The sticky ad is handed to the host activity. Nothing happens when the host
                    // does not implement StickyAdListener or the binding is gone.
                    stickyAdListener?.showStickyAd(it.stickyAd, detailState.dataEntry)
                }
            }
            is ProgramDetailState.IsFavorite -> {
                // The follow label shows the current favourite state: program_following when
                // followed, program_follow otherwise.
                binding?.programFavouriteSection?.text =
                    if (detailState.isFavorite) {
                        getString(R.string.program_following)
                    } else {
                        getString(R.string.program_follow)
                    }
            }
        }
    }

    /**
     * Goes to the car-mode player by destination id, without arguments, so the selected entry is
     * not passed along.
     */
    override fun onCarClick(item: ContextualDialogViewEntry) {
        findNavController().navigate(com.nordetor.ser.R.id.playerCardModeFragment)
    }

    /**
     * The entry's activated flag gives the follow state chosen in the menu. When it is true, the
     * event is reported and the push dialog is shown, and the favourite is added only if that
     * dialog is accepted. When it is false, the favourite is removed at once. typeElement is
     * stored so that onAcceptClick adds the right kind.
     */
    override fun onSubscribeClick(entry: ContextualDialogViewEntry) {
        when (entry.typeElement) {
            "section" -> {
                viewModel.itemInMyFavoritesBySection(R.string.follow_section, entry.activated)
                val programViewModel = viewModel
                val activated = entry.activated
                programViewModel.typeClick(
                    getString(R.string.follow_section),
                    entry.title,
                    entry.id,
                    entry.title,
                    activated,
                    entry.duration,
                    entry.typeElement,
                    "no tenemos esa información"
                )
                // Must be set before the dialog is shown, because onAcceptClick reads it when the
                // button is pressed.
                typeElement = "section"
                if (entry.activated) {
                    val titleMain = resources.getString(R.string.program_subscribed_title, entry.title)
                    val subtitle = resources.getString(R.string.program_subscribed_message, entry.title)
                    val buttonAcceptText = resources.getString(R.string.program_subscribed_continue_button)
                    val buttonCancelText = getString(R.string.program_subscribed_do_not_notify_button)
                    val nameProgram = entry.title
                    MainDialog(
                        titleMain,
                        subtitle,
                        buttonAcceptText,
                        buttonCancelText,
                        false,
                        nameProgram
                    ).show(childFragmentManager, "push_dialog")
                } else {
                    // Removes the section stored by the last podcast menu. When none is stored,
                    // nothing is removed.
                    section?.let { viewModel.removeFavouriteSectionUseCase.execute(it) }
                }
            }
            "program" -> {
                viewModel.itemInMyFavoritesBySection(R.string.follow_program, entry.activated)
                val programViewModel = viewModel
                val activated = entry.activated
                programViewModel.typeClick(
                    getString(R.string.follow_program),
                    entry.title,
                    entry.id,
                    entry.title,
                    activated,
                    entry.duration,
                    entry.typeElement,
                    "no tenemos esa información"
                )
                // Same contract as the section branch: the value is stored before the push dialog
                // can be accepted.
                typeElement = "program"
                if (entry.activated) {
                    val titleMain = resources.getString(R.string.program_subscribed_title, entry.title)
                    val subtitle = resources.getString(R.string.program_subscribed_message, entry.title)
                    val buttonAcceptText = resources.getString(R.string.program_subscribed_continue_button)
                    val buttonCancelText = getString(R.string.program_subscribed_do_not_notify_button)
                    val nameProgram = entry.title
                    MainDialog(
                        titleMain,
                        subtitle,
                        buttonAcceptText,
                        buttonCancelText,
                        false,
                        nameProgram
                    ).show(childFragmentManager, "push_dialog")
                } else {
                    // Unfollowing a program goes through the view model rather than a stored
                    // entity.
                    viewModel.removeFavoriteProgram()
                }
            }
        }
    }

    /**
     * Saving only reports the event. No save use case is called here.
     */
    override fun onSaveClick(entry: ContextualDialogViewEntry) {
        val programViewModel = viewModel
        val activated = entry.activated
        programViewModel.typeClick(
            getString(R.string.save_audio),
            entry.title,
            entry.id,
            entry.title,
            activated,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    /**
     * Builds a ProgramEntry.Program from the item's sectionId and opens the section detail. The
     * bundle follows the same Parcelable or Serializable rule as the login navigation, under the
     * same "entryArg" key.
     */
    override fun onGoToProgramClick(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_global_sectionDetail, bundle)
    }

    /**
     * Reports the detail event only. Navigation to the podcast is not done here.
     */
    override fun onPodcastClick(entry: ContextualDialogViewEntry) {
        val programViewModel = viewModel
        val activated = entry.activated
        programViewModel.typeClick(
            getString(R.string.action_detail),
            entry.title,
            entry.id,
            entry.title,
            activated,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onWhatsappClick(item: ContextualDialogViewEntry) {
    }

    override fun onMailClick(item: ContextualDialogViewEntry) {
    }

    /**
     * Reports the event first, then lets the view model update the favourite under the
     * save_favourite label with the entry's activated flag.
     */
    override fun onFavouriteClick(entry: ContextualDialogViewEntry, screenName: String) {
        val programViewModel = viewModel
        val activated = entry.activated
        programViewModel.typeClick(
            getString(R.string.save_favourite),
            entry.title,
            entry.id,
            entry.title,
            activated,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
        viewModel.itemInMyFavoritesBySection(R.string.save_favourite, entry.activated)
    }

    /**
     * The event label is always ctx_dialog_save_enable. When activated is true, the existing
     * download is deleted. Otherwise a download starts, and each progress callback goes to the
     * view model.
     */
    override fun onDownloadClick(entry: ContextualDialogViewEntry) {
        val programViewModel = viewModel
        val activated = entry.activated
        programViewModel.typeClick(
            getString(R.string.ctx_dialog_save_enable),
            entry.title,
            entry.id,
            entry.title,
            activated,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
        if (entry.activated) {
            viewModel.deleteDownloadUseCase.execute(entry.toDomain())
        } else {
            val downloadViewModel = viewModel
            // The entity is converted once, so the download and each of its progress reports refer
            // to the same object.
            val entity = entry.toDomain()
            downloadViewModel.downloadAudioUseCase.execute(entity) { progress ->
                downloadViewModel.onDownloadProgress(entity, progress)
            }
        }
    }

    /**
     * Reports the rejection with a short toast and does nothing else.
     */
    override fun onPermissionsRejected() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shares with the fixed fileName and textShare fields once permission is granted.
     */
    override fun onPermissionsGranted() {
        ShareHelper.shareIntent(this, fileName, textShare)
    }

    /**
     * Builds and shows the context menu for one list item. Last-program and audio items get save,
     * download and share; podcasts get follow and share; videos get save and share. Any other item
     * type opens no menu.
     */
    fun contextualMenu(item: DetailDomainEntity) {
        when (item) {
            is DetailDomainEntity.LastProgramDomainEntity -> {
                val list = ArrayList<ContextualItem>()
                // Writes the current programId onto the item before it is converted for the
                // dialog. The id is empty until a ProgramUpdate state has arrived.
                item.setProgramId(programId)
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_save,
                        getString(R.string.ctx_dialog_save),
                        ContextualDialog.IconSection.SAVE,
                        "audio",
                        false,
                        0
                    )
                )
                // The download item shows the disable label with activated true only when the
                // stored progress status is SUCCESS. A null progress value, or any other status,
                // gives the enable label with activated false.
                list.add(
                    if (item.progressDownload.value?.status == DownloadProgressEntity.Status.SUCCESS) {
                        ContextualItem(
                            R.drawable.ic_func_download,
                            requireContext().getString(R.string.ctx_dialog_save_disable),
                            ContextualDialog.IconSection.DOWNLOAD,
                            "audio",
                            true,
                            0
                        )
                    } else {
                        ContextualItem(
                            R.drawable.ic_func_download,
                            requireContext().getString(R.string.ctx_dialog_save_enable),
                            ContextualDialog.IconSection.DOWNLOAD,
                            "audio",
                            false,
                            0
                        )
                    }
                )
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_share,
                        getString(R.string.action_share),
                        ContextualDialog.IconSection.SHARE,
                        "audio",
                        false,
                        0
                    )
                )
                // The item is converted with the current radioStationId and the menu list.
                val x = item.toView(radioStationId, list)

                val contextualDialog = ContextualDialog()
                contextualDialog.arguments = Bundle().apply { putParcelable("args", x) }
                contextualDialog.listener = this@ProgramDetailFragment
                contextualDialog.show(childFragmentManager, "lastprogram_menu")
                list.add(
                    ContextualItem(
                        R.drawable.icon_car,
                        getString(R.string.car),
                        ContextualDialog.IconSection.CAR,
                        "audio",
                        false,
                        0
                    )
                )
            }
            is DetailDomainEntity.AudioDomainEntity -> {
                // Same menu rules as for a last program, shown under the "audio_menu" tag.
                val list = ArrayList<ContextualItem>()
                item.setProgramId(programId)
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_save,
                        getString(R.string.ctx_dialog_save),
                        ContextualDialog.IconSection.SAVE,
                        "audio",
                        false,
                        0
                    )
                )
                val downloadContextualItem =
                    if (item.progressDownload.value?.status == DownloadProgressEntity.Status.SUCCESS) {
                        ContextualItem(
                            R.drawable.ic_func_download,
                            requireContext().getString(R.string.ctx_dialog_save_disable),
                            ContextualDialog.IconSection.DOWNLOAD,
                            "audio",
                            true,
                            0
                        )
                    } else {
                        ContextualItem(
                            R.drawable.ic_func_download,
                            requireContext().getString(R.string.ctx_dialog_save_enable),
                            ContextualDialog.IconSection.DOWNLOAD,
                            "audio",
                            false,
                            0
                        )
                    }
                list.add(downloadContextualItem)
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_share,
                        getString(R.string.action_share),
                        ContextualDialog.IconSection.SHARE,
                        "audio",
                        false,
                        0
                    )
                )
                val x = item.toView(radioStationId, list)
                val contextualDialog = ContextualDialog()
                contextualDialog.arguments = Bundle().apply { putParcelable("args", x) }
                contextualDialog.listener = this@ProgramDetailFragment
                contextualDialog.show(childFragmentManager, "audio_menu")
            }
            is DetailDomainEntity.PodcastDomainEntity -> {
                // The section is stored only when normalizedName is non-null, and that value
                // becomes its section field. When it is null, the section from an earlier podcast
                // menu stays, and later follow or unfollow actions use that one.
                item.normalizedName?.let {
                    section =
                        FavouriteSectionEntity(
                            id = item.id,
                            idProgram = item.id,
                            channelId = "",
                            presenter = item.name,
                            favoriteChannelId = "",
                            section = it,
                            value = "",
                            nameProgram = item.presenter.orEmpty(),
                            imageProgram = item.imageUrl.orEmpty()
                        )
                }
                val list = ArrayList<ContextualItem>()
                list.add(
                    ContextualItem(
                        R.drawable.icon_subscribe,
                        getString(R.string.follow_section),
                        ContextualDialog.IconSection.SUBSCRIBE,
                        "section",
                        false,
                        0
                    )
                )
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_share,
                        getString(R.string.action_share),
                        ContextualDialog.IconSection.SHARE,
                        "section",
                        false,
                        0
                    )
                )
                // typeElement "section" sends the follow click into the section branch of
                // onSubscribeClick.
                val x = ContextualDialogViewEntry(
                    sectionId = "",
                    podcastId = "",
                    id = item.id,
                    title = item.name,
                    imageProgram = item.imageUrl.orEmpty(),
                    duration = "",
                    radioStationId = radioStationId,
                    listMenu = list,
                    typeElement = "section",
                    position = 0
                )
                val contextualDialog = ContextualDialog()
                contextualDialog.arguments = Bundle().apply { putParcelable("args", x) }
                contextualDialog.listener = this@ProgramDetailFragment
                contextualDialog.show(childFragmentManager, "podcast_menu")
            }
            is DetailDomainEntity.VideoDomainEntity -> {
                // Video menus have save and share but no download. The entry uses videoId as
                // podcastId and the fragment's programId as id.
                val list = ArrayList<ContextualItem>()
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_save,
                        getString(R.string.ctx_dialog_save),
                        ContextualDialog.IconSection.SAVE,
                        "video",
                        false,
                        0
                    )
                )
                list.add(
                    ContextualItem(
                        R.drawable.ic_func_share,
                        getString(R.string.action_share),
                        ContextualDialog.IconSection.SHARE,
                        "video",
                        false,
                        0
                    )
                )

                val x1 = ContextualDialogViewEntry(
                    podcastId = item.videoId,
                    id = programId,
                    title = item.name,
                    imageProgram = item.image,
                    duration = item.length,
                    radioStationId = radioStationId,
                    listMenu = list,
                    typeElement = "video",
                    position = 0,
                    videoUrl = item.url,
                    videoPublicationDate = item.videoPublicationDate
                )
                val contextualDialog = ContextualDialog()
                contextualDialog.arguments = Bundle().apply { putParcelable("args", x1) }
                contextualDialog.listener = this@ProgramDetailFragment
                contextualDialog.show(childFragmentManager, "video_menu")
            }
            else -> Unit
        }
    }

    /**
     * The clicked item is ignored. Any filter row fires the same filterEvent on the view model.
     */
    fun onFilterClick(item: DetailDomainEntity) {
        viewModel.filterEvent.call()
    }

    /**
     * Stores the chosen filter in the view model's detail data, resets paging to page 1 and
     * queries the first PAGE_SIZE results for the program, with the view model's errorFilter and
     * successFilter as callbacks. The filter dialog is then dismissed. For example, any date range
     * starts again at page 1 with 20 items.
     */
    override fun onDateFilterSelected(
        type: String,
        textDate: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        dialog: CountdownAction
    ) {
        val programViewModel = viewModel
        // Passes a fixed label, the two dates joined by one space and true to the view model's
        // messageError.
        programViewModel.messageError(
            "Seleccionar fecha",
            "$fromPublicationDateStart $toPublicationDateStart",
            true
        )
        programViewModel.getProgramDetailData().textDate = textDate
        programViewModel.getProgramDetailData().fromPublicationDateStart = fromPublicationDateStart
        programViewModel.getProgramDetailData().toPublicationDateStart = toPublicationDateStart
        programViewModel.getProgramDetailData().type = type
        // The page is reset so that later paging continues from the filtered first page, not from
        // the old position.
        programViewModel.getProgramDetailData().page = 1
        programViewModel.findProgramByDateUseCase.execute(
            programViewModel.getProgramDetailData().programId,
            fromPublicationDateStart,
            toPublicationDateStart,
            type,
            1,
            PAGE_SIZE,
            programViewModel::errorFilter,
            programViewModel::successFilter
        )
        dialog.dismiss()
    }

    /**
     * Implemented by the host activity, which places the sticky ad into the view given by the
     * binding.
     */
    interface StickyAdListener {
        fun showStickyAd(stickyAdViewEntry: StickyAdView, titleNotification: AdvertismentEntity)
    }

    interface Listener {
        fun changeStatusBar(fragment: ProgramDetailFragment)
    }

    companion object {
        /**
         * Page size for the date-filter query.
         */
        const val PAGE_SIZE = 20
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is reached through the adapter class rather than an instance, so it is shared,
        // and it is cleared when this fragment is destroyed.
        DetailContentAdapter.cache.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe casts leave each reference null when the activity does not implement that
        // interface.
        changeStatusBar = context as? Listener
        stickyAdListener = context as? StickyAdListener
    }

    override fun onDetach() {
        super.onDetach()
        changeStatusBar = null
        // Clearing the references stops the fragment from holding the activity after it is
        // detached.
        stickyAdListener = null
    }

    /**
     * Gives BaseFragment the generated inflate function for this screen's layout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProgramDetailLayoutBinding
        get() = ProgramDetailLayoutBinding::inflate
}
