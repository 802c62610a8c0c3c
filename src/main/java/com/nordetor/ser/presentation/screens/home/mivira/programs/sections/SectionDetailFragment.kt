/*
 * Displays one section's detail screen: a header, a list of content items, a favourite button, a
 * sticky ad and a date/type filter, all fed by ProgramDetailViewModel. Lasting UI state arrives
 * through renderState, and one-off events such as dialogs, navigation and video playback arrive
 * through onContent. Each list row's menu button builds a ContextualDialogTransition with this
 * fragment as its listener, so menu choices come back to the Listener overrides here, which track
 * analytics and call the view model. The host activity provides closing and sticky-ad loading
 * through two interfaces that are looked up in onAttach and cleared in onDetach.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import androidx.navigation.fragment.findNavController
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import adapters.ContentTabListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SectionDetailArgs
import app.presentation.register.BaseFragment
import app.callbacks2.DispatchLambda2 as ItemActionCallback
import app.callbacks2.DispatchingCallback2 as ItemClickCallback
import app.callbacks2.ScreenActionHandler
import app.presentation.adapters.ClickDispatcher
import app.presentation.adapters.SwitchClickListener
import coil.load
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.SectionDetailLayoutBinding
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.GeoBlockedBottomSheetDialog
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramFilterDialog
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import app.dialog.GeneralDialog
import app.functions.CallbackDispatcher
import dialogs.findDialog
import dialogs.showDialog
import fragmentargs.DialogArgs
import kotlinx.coroutines.launch
import app.search.programs.ProgramClickListener
import app.search.programs.ProgramDetailClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player.PlaybackPauser
import share.ShareHelper
import com.nordetor.ser.presentation.screens.home.mivira.podcast.toView

/** The screen's view model under the name the list callbacks use. */
fun SectionDetailFragment.getViewModel(): ProgramDetailViewModel = viewModel
/**
 * Another alias that returns the same view model instance as getViewModel, so any of the three
 * names reaches one object.
 */
fun SectionDetailFragment.sectionViewModel(): ProgramDetailViewModel = viewModel
/**
 * A third alias for the same property. The explicit receiver picks this extension function over
 * the member property because of the call syntax.
 */
fun SectionDetailFragment.viewModel(): ProgramDetailViewModel = viewModel

class SectionDetailFragment :
    BaseFragment<SectionDetailState, SectionDetailState2, SectionDetailLayoutBinding>(),
    ProgramFilterDialog.FilterListener, ContextualDialogTransition.Listener,
    SectionMenuListener,
    GeneralDialog.NotificationsPromptListener {
    /**
     * Companion fields are shared by every instance of this fragment and outlive any single
     * screen.
     */
    companion object {
        /**
         * Set to true when the IsGeobloqued state renders. Nothing in this class resets it, so it
         * stays true for later instances.
         */
        var isGeoBlocked: Boolean = false

        /**
         * Shared by the audio rows of the section lists (DetailAdapter): a playing row clears it;
         * while it is set, a paused row shows its menu icon instead of the delete icon.
         */
        var pausedFlag: Boolean = false
    }

    /**
     * Filled from the ProgramDetail state. It is passed to every item menu entry (toView, and
     * radioStationId for videos) and to download tracking.
     */
    var podcastId: String = ""
    /**
     * Filled from the ProgramUpdate state and copied into LastProgramDomainEntity items before
     * their menu is built.
     */
    var programId: String = ""
    /**
     * Both delegates are lazy, so navArgs.sectionId is read from the fragment arguments only when
     * viewModel is first accessed. That access must not happen before the arguments are set.
     */
    override val viewModel: ProgramDetailViewModel by viewModel { parametersOf(navArgs.sectionId, "") }
    val navArgs: SectionDetailArgs by navArgs()


    /**
     * Set by the ProgramDetail render and cleared by the custom layout manager after it has
     * scrolled to position 0 following the next completed layout pass.
     */
    var scrollToTop = false
    val shareText: String =
        ""
    val shareUrl: String =
        ""
    /**
     * Both listeners point at the host activity when it implements the interface, and are null
     * otherwise, so their calls are skipped.
     */
    var sectionListener: SectionDetailListener? = null
    var stickyAdListener: StickyAdListener? = null

    /**
     * Applies persistent screen state. Every branch reads binding through ?., so a state arriving
     * after the view is destroyed changes only the fields that are not views.
     */
    override fun renderState(state: SectionDetailState) {
        when (state) {
            is SectionDetailState.ProgramDetail -> {
                binding?.apply {
                    // Re-enables the container that initView disabled, so it only responds to
                    // clicks once detail data is present.
                    container.isEnabled = true
                    title.text = state.title
                    subtitle.text = state.subtitle
                    image.load(state.image)
                    description.text = state.description
                    podcastId = state.podcastId
                    (state.items).let {
                        // Replaces the list contents and sets scrollToTop before the data change,
                        // so the layout pass that notifyDataSetChanged triggers ends on the first
                        // item.
                        contentList.setItems(it, this@SectionDetailFragment)
                        scrollToTop = true
                        contentList.adapter?.notifyDataSetChanged()
                        contentList.addOnScrollListener(SectionScrollListener(this@SectionDetailFragment))
                        progressBar.visibility = View.GONE
                        contentList.scrollToPosition(0)
                    }
                }
            }

            is SectionDetailState.PauseState -> {
                // PauseState and PlayState are handled the same way: item id, player state and
                // position go to the view model, which owns per-item play status.
                viewModel.updatePlayState(state.itemId, state.playerState, state.position)
            }

            is SectionDetailState.PlayState -> {
                viewModel.updatePlayState(state.itemId, state.playerState, state.position)
            }

            is SectionDetailState.ProgramUpdate -> {
                // Keeps the program id for later LastProgram menus, then refreshes the list
                // without the scroll-to-top handling that ProgramDetail uses.
                programId = state.programId
                binding?.let {
                    it.contentList.setItems(
                        state.items,
                        this@SectionDetailFragment
                    )
                    it.contentList.adapter?.notifyDataSetChanged()
                }
            }

            is SectionDetailState.Sticky -> {
                binding?.let {
                    val sticky: StickyAdView = it.stickyAd
                    // The ad view is passed to the host. If the host does not implement
                    // StickyAdListener, nothing is loaded.
                    stickyAdListener?.loadStickyAd(sticky, state.advertisment)
                }
            }

            is SectionDetailState.IsFavorite -> {
                binding?.let {
                    // The button label reflects the current favourite status. For example,
                    // isFavorite = true shows the section_unfavorite text.
                    it.button.text = if (state.isFavorite) getString(R.string.section_unfavorite) else getString(R.string.section_favorite)
                }
            }

            is SectionDetailState.IsGeobloqued -> {
                // Sets the shared flag before showing the bottom sheet, so code that reads
                // isGeoBlocked sees the block even while the sheet is open.
                isGeoBlocked = true
                this@SectionDetailFragment.showDialog(GeoBlockedBottomSheetDialog(), "geoBocked_dialog")
            }

        }
    }

    /**
     * Wires the views once: the container starts disabled, the list gets its adapter and layout
     * manager, and the buttons get click dispatchers bound to this fragment.
     */
    override fun initView() {
        binding?.apply {
            container.run {
                isEnabled = false
            }
            //toolbar
            toolbar.setNavigationOnClickListener {
                homeClosed()
            }

            //Recycler
            val contentTabListener = ContentTabListener(
                viewModel.serStateLiveData,
                ItemClickCallback(this@SectionDetailFragment, 22),
                ScreenActionHandler(this@SectionDetailFragment, 14),
                ItemActionCallback(this@SectionDetailFragment, 17),
                CallbackDispatcher(this@SectionDetailFragment, 17)
            )

            contentList.apply {
                // Tells RecyclerView that its own size does not depend on the adapter contents, so
                // content changes do not force the list to resize.
                setHasFixedSize(true)
                adapter = contentTabListener
                // A subclassed LinearLayoutManager hooks the end of each layout pass. A
                // scrollToPosition call made before a full rebind can be lost, and repeating it
                // here keeps the list at the top.
                object : LinearLayoutManager(this@SectionDetailFragment.context) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        // Jump back to the first item once the new content has been laid out
                        if (scrollToTop) {
                            contentList.scrollToPosition(0)
                            scrollToTop = false
                        }
                    }
                }.also {
                    layoutManager = it
                }

            }

            // Share and download are handled by listener objects that receive both this fragment
            // and the binding.
            shareButton.setOnClickListener(
                ProgramClickListener(
                    10,
                    this@SectionDetailFragment, this
                )
            )

            //downloadButton
            downloadButton.setOnClickListener(
                ProgramDetailClickListener(
                    6,
                    this@SectionDetailFragment, this
                )
            )

            //container
            container.setOnClickListener(
                SwitchClickListener(
                    this@SectionDetailFragment, 18
                )
            )

            // The favourite/unfavourite button goes through ClickDispatcher, bound to this
            // fragment.
            button.setOnClickListener(
                ClickDispatcher(this@SectionDetailFragment, 17)
            )

        }
    }

    /**
     * The toolbar's back action is reported to the host activity rather than handled by navigation
     * here.
     */
    private fun homeClosed() {
        sectionListener?.onDetailClosed()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SectionDetailLayoutBinding
        get() = SectionDetailLayoutBinding::inflate


    /**
     * The as? casts give null when the host lacks an interface, so a host can implement either
     * interface, both or neither.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.sectionListener = context as? SectionDetailListener
        this.stickyAdListener = context as? StickyAdListener
    }

    /**
     * Drops the host references so that a detached fragment does not keep the activity alive.
     */
    override fun onDetach() {
        super.onDetach()
        sectionListener = null
        stickyAdListener = null
    }

    /**
     * Handles one-off events. Each branch runs once per emitted value and does not redraw the
     * screen.
     */
    override fun onContent(transition: SectionDetailState2) {
        when (transition) {
            is SectionDetailState2.Loading -> this@SectionDetailFragment.findDialog(
                "confirm_login_dialog"
            )
                ?.dismiss()

            is SectionDetailState2.Refresh -> {
                // Sends the user to the login module with a fixed origin entity. This is reached
                // from the login prompt's primary button.
                val navController = this@SectionDetailFragment.findNavController()
                val entity = OriginEntity("REGAPPERFIL", "POD", "V2", false)
                navController.navigate(R.id.log_in_first_module, bundleOf("entryArg" to OnboardingTypeEntry.Origin(entity, false)))
            }

            is SectionDetailState2.ProgramClicked -> {
                // Builds the section's contextual menu, Subscribe then Share, all typed "section"
                // and not activated.
                val program = transition.program

                val menuItems =
                    with(resources) {
                        ArrayList<ContextualItem>().apply {

                            add(
                                ContextualItem(
                                    R.drawable.ic_subscribe,
                                    getString(R.string.section_subscribe),
                                    ContextualDialogTransition.ContextualAction.SUBSCRIBE,
                                    "section",
                                    false,
                                    0
                                )
                            )
                            add(
                                ContextualItem(
                                    R.drawable.ic_contextual_share,
                                    getString(R.string.compartir_section),
                                    ContextualDialogTransition.ContextualAction.SHARE,
                                    "section",
                                    false,
                                    0
                                )
                            )
                        }
                    }

                // Positional arguments: blank id and duration around the program's podcast,
                // program, name, image and station fields, then the menu, type "section" and
                // position 0.
                val entry = ContextualDialogViewEntry(
                    "",
                    program.podcastId,
                    program.programId,
                    program.programName,
                    program.programImage,
                    "",
                    program.radioStationId,
                    menuItems,
                    "section",
                    0
                )

                // DialogArgs stores the entry under "args" before showing, so the dialog can read
                // its data when it is created. The listener routes choices back to this class.
                this@SectionDetailFragment.showDialog(ContextualDialogTransition().apply {
                        DialogArgs.put("args", entry, this)
                        listener = this@SectionDetailFragment
                    },
                    "section_menu"
                )
            }

            is SectionDetailState2.OpenVideo -> VideoPlayerActivity.start(
                requireContext(),
                transition.entry
            )

            is SectionDetailState2.PageSelected -> {
                // Skipped when the fragment is detached. Otherwise the activity must be a
                // HomeActivity or the cast throws. transition.index is a string resource id, not a
                // list position.
                if (context != null) {
                    (activity as HomeActivity).showTopMessage(
                        R.color.snackbar_ok,
                        requireContext().getString(transition.index)
                    )
                }
            }

            is SectionDetailState2.TitleChanged -> {
                // Builds the post-subscription notification prompt. Its primary button saves the
                // section as a favourite in onPrimaryClick.
                val titleRegistered = resources.getString(R.string.mivira_section_subscribed_title, transition.title)
                val messageRegistered = resources.getString(R.string.mivira_section_subscribed_message, transition.title)
                val continueButtonText = resources.getString(R.string.mivira_section_subscribed_continue_button)
                val doNoNotifyButtonText = resources.getString(R.string.mivira_section_subscribed_do_not_notify_button)
                // The dialog's last argument is the title shown in the header view, not the
                // event's title.
                val title = binding?.title?.text.toString()
                val dialog = GeneralDialog(titleRegistered, messageRegistered, continueButtonText, doNoNotifyButtonText, false, title)
                this@SectionDetailFragment.showDialog(dialog, "push_dialog")
            }

            is SectionDetailState2.Back -> {
                // Shows the login prompt under the "confirm_login_dialog" tag. Both button
                // handlers check for that tag to tell this prompt apart from the push prompt.
                val title = getString(R.string.login_alert_title)
                val message = getString(R.string.login_alert_message)
                val posButton = getString(R.string.login_alert_log_in_button)
                val negButton = getString(R.string.login_alert_continue_button)
                this@SectionDetailFragment.showDialog(GeneralDialog(title, message, posButton, negButton, false), "confirm_login_dialog")
            }

            is SectionDetailState2.Empty2 -> Unit


        }
    }

    /**
     * Only records analytics. The label is the section share text when typeElement is "section"
     * and the audio share text for any other type.
     */
    override fun onShareClicked(
        item: ContextualDialogViewEntry,
        textShare: String
    ) {
        val tipoElemento = if (item.typeElement == "section") resources.getString(R.string.compartir_section) else resources.getString(R.string.compartir_audio)
        viewModel.trackElementClick(
            tipoElemento,
            item.title,
            item.id,
            item.title,
            true,
            item.duration,
            item.typeElement,
            "no tenemos esa información",
        )
    }

    /**
     * For the login prompt, it emits Refresh and then Loading, so the app navigates to login first
     * and the Loading branch then dismisses the prompt. Any other dialog confirms the subscription
     * and saves a favourite.
     */
    override fun onPrimaryClick(dialog: GeneralDialog) {
        if (dialog.tag == "confirm_login_dialog") {
            viewModel.events.value = SectionDetailState2.Refresh
            viewModel.events.value = SectionDetailState2.Loading
            return
        }
        // The favourite is assembled from the view model's current programUpdate and
        // programDetail. Both must already be filled, so this relies on detail data having loaded.
        val favouriteUseCase = viewModel.addFavouriteSection
        val entity = FavouriteSectionEntity(
            viewModel.programUpdate().programId,
            viewModel.programUpdate().programId,
            "",
            viewModel.programDetail().title,
            viewModel.programDetail().podcastId,
            viewModel.programDetail().programName,
            "",
            viewModel.programDetail().programImage,
            ""
        )
        // Launches the save on the use case's own scope and keeps the job on the use case, so its
        // lifetime does not depend on this fragment's.
        favouriteUseCase.job = favouriteUseCase.launch {
            favouriteUseCase.save(entity)
        }
        dialog.dismiss()
        // The dialog is dismissed before the screen view is re-tracked, so tracking happens
        // whether or not the save has finished.
        viewModel.trackScreenView()
    }

    override fun onSecondButton() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shares using the fragment's shareText and shareUrl fields.
     */
    override fun onSecondOption() {
        ShareHelper.share(this, shareText, shareUrl)
    }

    override fun notImplemented() {
        TODO("Not yet implemented")
    }

    override fun onAnyItemClicked(absoluteAdapterPosition: Int) {
    }

    /**
     * Builds a per-item contextual menu. Audio and last-program items get Save, Download and
     * Share. Videos get Save and Share only. Other entity kinds open nothing.
     */
    fun onItemMenuClicked(item: DetailDomainEntity) {
        when (item) {
            is DetailDomainEntity.LastProgramDomainEntity -> {
                val menuItems = ArrayList<ContextualItem>()
                // The item is changed in place so that toView carries the program id held by this
                // screen.
                item.programId = programId
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_save,
                        resources.getString(R.string.save),
                        ContextualDialogTransition.ContextualAction.SAVE,
                        "audio",
                        false,
                        0
                    )
                )
                // A null value, or any status other than SUCCESS, gives the "download" entry with
                // activated false. For example, a status of SUCCESS gives "downloaded" with
                // activated true, and onFavoriteToggled reads that flag to choose between deleting
                // and downloading.
                val progress = item.progressDownload.value as DownloadProgressEntity?
                val downloadItem = if (progress?.status == DownloadProgressEntity.Status.SUCCESS) {
                    ContextualItem(
                        R.drawable.ic_download,
                        requireContext().getString(R.string.downloaded),
                        ContextualDialogTransition.ContextualAction.DOWNLOAD,
                        "audio",
                        true,
                        0
                    )
                } else {
                    ContextualItem(
                        R.drawable.ic_download,
                        requireContext().getString(R.string.download),
                        ContextualDialogTransition.ContextualAction.DOWNLOAD,
                        "audio",
                        false,
                        0
                    )
                }
                menuItems.add(downloadItem)
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_contextual_share,
                        resources.getString(R.string.compartir_audio),
                        ContextualDialogTransition.ContextualAction.SHARE,
                        "audio",
                        false,
                        0
                    )
                )
                // Builds the dialog entry from the item, the screen's podcastId and the menu, then
                // shows it under the "lastprogram_menu" tag.
                val entry = item.toView(podcastId, menuItems)
                val dialog = ContextualDialogTransition()
                DialogArgs.put("args", entry, dialog)
                dialog.listener = this
                showDialog(dialog, "lastprogram_menu")
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_car,
                        resources.getString(R.string.car),
                        ContextualDialogTransition.ContextualAction.CAR,
                        "audio",
                        false,
                        0
                    )
                )
            }

            is DetailDomainEntity.AudioDomainEntity -> {
                // This branch builds the same three entries as the last-program branch but does
                // not overwrite programId. Its dialog tag is "audio_menu".
                val menuItems = ArrayList<ContextualItem>()
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_save,
                        resources.getString(R.string.save),
                        ContextualDialogTransition.ContextualAction.SAVE,
                        "audio",
                        false,
                        0
                    )
                )
                val progress = item.progressDownload.value as DownloadProgressEntity?
                val downloadItem = if (progress?.status == DownloadProgressEntity.Status.SUCCESS) {
                    ContextualItem(
                        R.drawable.ic_download,
                        requireContext().getString(R.string.downloaded),
                        ContextualDialogTransition.ContextualAction.DOWNLOAD,
                        "audio",
                        true,
                        0
                    )
                } else {
                    ContextualItem(
                        R.drawable.ic_download,
                        requireContext().getString(R.string.download),
                        ContextualDialogTransition.ContextualAction.DOWNLOAD,
                        "audio",
                        false,
                        0
                    )
                }
                menuItems.add(downloadItem)
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_contextual_share,
                        resources.getString(R.string.compartir_audio),
                        ContextualDialogTransition.ContextualAction.SHARE,
                        "audio",
                        false,
                        0
                    )
                )
                // Unlike the other two branches, opening an audio menu is itself tracked as a
                // button click named after the audio.
                viewModel.trackButtonClick("Opciones del Audio", item.audioName, true)
                val entry = item.toView(podcastId, menuItems)
                val dialog = ContextualDialogTransition()
                DialogArgs.put("args", entry, dialog)
                dialog.listener = this
                showDialog(dialog, "audio_menu")
            }

            is DetailDomainEntity.VideoDomainEntity -> {
                val menuItems = ArrayList<ContextualItem>()
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_save,
                        resources.getString(R.string.save),
                        ContextualDialogTransition.ContextualAction.SAVE,
                        "video",
                        false,
                        0
                    )
                )
                menuItems.add(
                    ContextualItem(
                        R.drawable.ic_contextual_share,
                        resources.getString(R.string.compartir_audio),
                        ContextualDialogTransition.ContextualAction.SHARE,
                        "video",
                        false,
                        0
                    )
                )
                // Video entries are built directly rather than through toView. The screen's
                // podcastId goes into radioStationId, and the video's url and publication date are
                // included.
                val entry = ContextualDialogViewEntry(
                    id = item.videoId,
                    sectionId = "",
                    title = item.name,
                    image = item.image,
                    duration = item.length,
                    radioStationId = podcastId,
                    menuItems = menuItems,
                    typeElement = "video",
                    position = 0,
                    url = item.url,
                    publicationDate = item.videoPublicationDate
                )
                val dialog = ContextualDialogTransition()
                DialogArgs.put("args", entry, dialog)
                dialog.listener = this
                showDialog(dialog, "video_menu")
            }

            else -> {}
        }
    }

    /** A list row's menu button (DetailAdapter.openDetail). */
    fun showOptionsMenu(item: DetailDomainEntity) = onItemMenuClicked(item)

    /**
     * Pauses playback through PlaybackPauser using the view model's pausePlayer.
     */
    fun trackItemView(item: DetailDomainEntity) {
        PlaybackPauser.pause(viewModel.pausePlayer)
    }


    /**
     * The menu marks the new state in item.activated. The method tracks the toggle and posts the
     * subscribed or unsubscribed snackbar message as a PageSelected event.
     */
    override fun onSubscribeToggled(item: ContextualDialogViewEntry) {
        viewModel.trackElementClick(
            resources.getString(R.string.section_subscribe),
            item.title,
            item.id,
            item.title,
            item.activated,
            item.duration,
            item.typeElement,
            "no tenemos esa información"
        )
        viewModel.notifyErrorLiveData.value =
            if (item.activated) SectionDetailState2.PageSelected(R.string.snackbar_mivira_section_subscribed) else SectionDetailState2.PageSelected(
                R.string.snackbar_mivira_section_unsubscribed
            )

        // Subscribing opens the notification prompt, which saves the favourite on confirm.
        // Unsubscribing calls addFavourite directly on the view model.
        if (item.activated) {
            val title = resources.getString(R.string.mivira_section_subscribed_title, item.title)
            val message = resources.getString(R.string.mivira_section_subscribed_message, item.title)
            val continueButtonText = resources.getString(R.string.mivira_section_subscribed_continue_button)
            val doNoNotifyButtonText = resources.getString(R.string.mivira_section_subscribed_do_not_notify_button)
            val title1 = item.title
            val dialog = GeneralDialog(title, message, continueButtonText, doNoNotifyButtonText, false, title1)
            showDialog(dialog, "push_dialog")
        } else {
            viewModel.addFavourite()
        }
    }

    /**
     * Only records analytics for the Save menu entry.
     */
    override fun onSaveClicked(item: ContextualDialogViewEntry) {
        viewModel.trackElementClick(
            resources.getString(R.string.compartir_programa_save),
            item.title,
            item.id,
            item.title,
            item.activated,
            item.duration,
            item.typeElement,
            "no tenemos esa información"
        )
    }

    /**
     * Opens the section's podcast programs screen with the entry's sectionId wrapped as a
     * ProgramEntry.Program.
     */
    override fun onProgramClicked(item: ContextualDialogViewEntry) {
        val program = ProgramEntry.Program(item.sectionId)
        this@SectionDetailFragment.findNavController()
            .navigate(R.id.mivira_section_to_podcast_programs, bundleOf("entryArg" to program))
    }

    /**
     * Tracks the download click. Its last tracking argument is this screen's podcastId, while the
     * other handlers pass a fixed text.
     */
    override fun onDownloadClicked(item: ContextualDialogViewEntry) {
        viewModel.trackElementClick(
            resources.getString(R.string.compartir_programa_download),
            item.title,
            item.id,
            item.title,
            item.activated,
            item.duration,
            item.typeElement,
            podcastId
        )
    }

    /**
     * For the login prompt, it only emits Loading, which dismisses the prompt without navigating.
     * Other dialogs are dismissed and the screen view is tracked again.
     */
    override fun onSecondaryClick(dialog: GeneralDialog) {
        if (dialog.tag == "confirm_login_dialog") {
            viewModel.events.value = SectionDetailState2.Loading
            return
        }
        dialog.dismiss()
        viewModel.trackScreenView()
    }

    override fun onFavoriteToggled(item: ContextualDialogViewEntry) {
        viewModel.trackElementClick(
            resources.getString(R.string.download),
            item.title,
            item.id,
            item.title,
            item.activated,
            item.duration,
            item.typeElement,
            "no tenemos esa información"
        )
        if (item.activated) {
            viewModel.deleteDownloadUseCase.execute(item.toDomain())
        } else {
            val entity = item.toDomain()
            viewModel.downloadAudio(entity)
        }
    }

    override fun onItemSelected(item: ContextualDialogViewEntry) {
    }

    /**
     * Tracks the alert action and posts the same subscribed or unsubscribed snackbar event as
     * onSubscribeToggled, but shows no prompt.
     */
    override fun onAlertShown(item: ContextualDialogViewEntry, text: String) {
        viewModel.trackElementClick(
            resources.getString(R.string.compartir_programa_alert),
            item.title,
            item.id,
            item.title,
            item.activated,
            item.duration,
            item.typeElement,
            "no tenemos esa información"
        )
        viewModel.notifyErrorLiveData.value =
            if (item.activated) SectionDetailState2.PageSelected(R.string.snackbar_mivira_section_subscribed) else SectionDetailState2.PageSelected(
                R.string.snackbar_mivira_section_unsubscribed
            )
    }

    /**
     * Same ProgramEntry.Program(sectionId) argument as onProgramClicked, but goes to the tag
     * destination.
     */
    override fun onOpenEpisodes(item: ContextualDialogViewEntry) {
        val program = ProgramEntry.Program(item.sectionId)
        this@SectionDetailFragment.findNavController()
            .navigate(R.id.mivira_section_to_mivira_tag, bundleOf("entryArg" to program))
    }

    /**
     * Applying a filter stores its values on the view model's programUpdate and resets page to 1,
     * so later page loads continue from the filtered first page. It then fetches that first page
     * with the errorFilter and successFilter callbacks.
     */
    override fun onFilterApplied(
        type: String,
        textDate: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        dialog: ProgramFilterDialog
    ) {
        viewModel.run {
            trackButtonClick(
                "Seleccionar fecha",
                "$fromPublicationDateStart $toPublicationDateStart",
                true
            )
            // These fields must be written before the fetch so that paging and results match the
            // new filter. For example, a new date range always restarts at page 1.
            programUpdate().textDate = textDate
            programUpdate().fromDate = fromPublicationDateStart
            programUpdate().toDate = toPublicationDateStart
            programUpdate().type = type
            programUpdate().page = 1
            val programId = programUpdate().programId
            getSectionDetail.fetch(
                programId,
                fromPublicationDateStart,
                toPublicationDateStart,
                type,
                1,
                20,
                this::errorFilter,
                this::successFilter
            )
        }
        // The dialog is closed here, not in either fetch callback.
        dialog.dismiss()
    }

    /**
     * Navigates using item.idProgram, whereas the other two navigation handlers use sectionId.
     */
    override fun onOpenSection(item: ContextualDialogViewEntry) {
        val program = ProgramEntry.Program(item.idProgram)
        this@SectionDetailFragment.findNavController().navigate(
            R.id.mivira_section_to_programs_filter,
            bundleOf("entryArg" to program)
        )


    }

    /**
     * Implemented by the host activity to handle the toolbar's back action.
     */
    interface SectionDetailListener {
        fun onDetailClosed()
    }

    /**
     * Implemented by the host activity to fill the sticky ad view with the advertisement carried
     * by the Sticky state.
     */
    interface StickyAdListener {
        fun loadStickyAd(stickyAdView: StickyAdView, ad: AdvertismentEntity)
    }
}
