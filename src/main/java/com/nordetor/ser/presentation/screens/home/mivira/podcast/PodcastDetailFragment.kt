/*
 * Shows one podcast's detail screen: a header, a list of episodes and tabs fed by
 * PodcastDetailViewModel, and bottom-sheet menus for single audios and for the podcast itself.
 * Koin builds the view model from the navigation arguments. renderState applies lasting states to
 * the binding, and onContent turns one-off transitions into dialogs, top messages, the video
 * player or navigation. Menu and dialog callbacks first report an analytics action through the
 * view model and then download, delete, subscribe or refilter. programId is taken from each
 * PodcastUpdate state and copied onto items before their menu opens, so menus and action clicks
 * depend on that state having arrived.
 */
package com.nordetor.ser.presentation.screens.home.mivira.podcast

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import dialogs.findDialog
import dialogs.showDialog
import extensions.setFragmentArgument
import kotlinx.coroutines.launch
import coil.load
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.databinding.PodcastDetailLayoutBinding
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition.ContextualAction
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.GeoBlockedDialog
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.CountdownAction
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import contextualitems.contextualItemsDialog
import app.dialog.GeneralDialog
import navargs.PodcastDetailFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.nordetor.ser.presentation.screens.home.mivira.podcast.adapter.DetailPodcastAdapter
import share.shareContent
import java.io.Serializable

/**
 * The fragment is its own listener for the date filter, the contextual menus, the adapter and the
 * notification prompt, so every dialog and list callback returns to the overrides below.
 */
class PodcastDetailFragment : BaseFragment<PodcastDetailState, PodcastDetailTransition, PodcastDetailLayoutBinding>(),
    CountdownAction.Listener,
    ContextualDialogTransition.Listener,
    PodcastMenuListener,
    GeneralDialog.NotificationsPromptListener {

    /**
     * Read by onPrimaryClick to decide whether a push subscription is made, and passed to the view
     * model on every item click; onSubscriptionToggled sets it to "podcast" before opening the
     * push prompt.
     */
    var currentType = "podcast"
    var listener: PodcastDetailFragmentListener? = null
    var stickyAdListener: StickyAdListener? = null
    /**
     * Built lazily by Koin from the program id, podcast and podcast item in the navigation
     * arguments; navArgs is also lazy, so its later declaration does not matter as long as the
     * fragment has its arguments when the view model is first read.
     */
    override val viewModel by viewModel<PodcastDetailViewModel> {
        parametersOf(navArgs.programId, navArgs.podcast, navArgs.podcastItem)
    }
    val navArgs by navArgs<PodcastDetailFragmentArgs>()
    private val shareTitle = ""
    private val shareText = ""
    private val sectionId: String = ""
    /**
     * Empty until the first PodcastUpdate state; the adapter's action lambda reads this property
     * at click time, so it always uses the latest value rather than the one at adapter creation.
     */
    private var programId: String = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PodcastDetailLayoutBinding =
        PodcastDetailLayoutBinding::inflate

    override fun initView() {
        binding?.apply {
            // Pull-to-refresh stays off until the first PodcastDetail state turns it on, so a
            // reload cannot be started before the header has data.
            swipeRefresh.isEnabled = false

            toolbarButton.setNavigationOnClickListener {
                this@PodcastDetailFragment.findNavController().navigateUp()
            }

            recyclerView.apply {
                setHasFixedSize(true)
                // The lambdas, in order, handle an action click with the current programId, an
                // item click with currentType, the item menu, and opening a program detail; the
                // adapter also gets the view model's state LiveData and this fragment as a
                // listener.
                adapter = DetailPodcastAdapter(
                    viewModel.serStateLiveData,
                    { viewModel.onActionClick(it, programId) },
                    { viewModel.onItemClick(it, false, currentType, sectionId) },
                    { showItemMenu(it) },
                    { openProgramDetail(it) },
                    this@PodcastDetailFragment
                )
            }

            playButton.setOnClickListener {
                viewModel.onClickPlayerView()
            }
            playerView.setOnClickListener {
                viewModel.onClickPlayerView()
            }
            swipeRefresh.setOnRefreshListener {
                viewModel.onReload()
                // The spinner is stopped at once; the reloaded data comes back later through
                // renderState.
                swipeRefresh.isRefreshing = false
            }
            subscriptionButton.setOnClickListener {
                viewModel.pushNotificationAction()
            }
        }
    }

    override fun renderState(state: PodcastDetailState) {
        when (state) {
            is PodcastDetailState.IsGeobloqued -> {
                // The geo-block bottom sheet is shown every time this state arrives, under its own
                // tag.
                showDialog(GeoBlockedDialog(), "geoBocked_dialog")
            }
            is PodcastDetailState.IsFavorite -> binding?.apply {
                // The button text follows the favorite flag: true shows the unsubscribe label,
                // false the subscribe label.
                subscriptionButton.text =
                    if (state.value) getString(R.string.my_podcast_cta_unsubscribe)
                    else getString(R.string.my_podcast_cta_subscribe)
            }
            is PodcastDetailState.PodcastUpdate -> {
                // Stored before the list is rebuilt so that menus opened from the new items and
                // action clicks carry this podcast's id.
                programId = state.id
                binding?.apply {
                    recyclerView.apply {
                        // The list gets the new components and this fragment, then a full rebind,
                        // because the whole list may have changed.
                        setController(state.listOfComponents, this@PodcastDetailFragment)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            is PodcastDetailState.Sticky -> binding?.let {
                // The sticky ad view from this layout is handed to the host with the ad; if the
                // host does not implement StickyAdListener the state is dropped.
                stickyAdListener?.onStickyAdReady(it.stickyView, state.ad)
            }
            is PodcastDetailState.PodcastDetail -> binding?.let { layout ->
                layout.swipeRefresh.isEnabled = true
                // Header fields are filled, the header made visible and the round image loaded
                // with Coil from the state's URL.
                layout.toolbarText.text = state.name
                layout.headerLayout.isVisible = true
                layout.imgCircular.load(state.imageUrl)

                // The adapter is cast to DetailPodcastAdapter here, which holds because initView
                // always installs one.
                layout.recyclerView.apply {
                    setController(state.listOfComponents, this@PodcastDetailFragment)
                    (adapter as DetailPodcastAdapter).notifyDataSetChanged()
                }
                // The progress bar is hidden only once the full detail has been rendered.
                layout.progressBar.isGone = true
            }
            is PodcastDetailState.PauseState -> {
                // Pause and play states are both forwarded unchanged to the view model, which owns
                // the playing flags.
                viewModel.updatePlayingState(state.program, state.isPlaying, state.isPause)
            }
            is PodcastDetailState.PauseStopping -> {
                // Marks at most the matching audio as playing and clears all others, mutating the
                // shared update state in place. For example, with program "Ep2", isPlaying true
                // and isPause false, a tab audio named "Ep2" gets playing true and pause false
                // while "Ep1" gets both false. Last-program items match on audioTitle, only get
                // the playing flag and always have loading cleared.
                viewModel.getUpdateState().listOfComponents.forEach { item ->
                    if (item is DetailDomainEntity.LastProgramDomainEntity) {
                        if (item.audioTitle == state.program) {
                            item.playing = state.isPlaying
                        } else item.playing = false
                        item.loading = false
                    } else if (item is DetailDomainEntity.TabsDomainEntity) {
                        item.listLastPodcast.forEach { audio ->
                            if (audio.audioName == state.program) {
                                audio.playing = state.isPlaying
                                audio.pause = state.isPause
                            } else {
                                audio.playing = false
                                audio.pause = false
                            }
                        }
                        item.listCompleteHours.forEach { audio ->
                            if (audio.audioName == state.program) {
                                audio.playing = state.isPlaying
                                audio.pause = state.isPause
                            } else {
                                audio.playing = false
                                audio.pause = false
                            }
                        }
                    }
                }
                // The same mutated object is posted again so observers of updateLiveData redraw;
                // without this the in-place changes would not be shown.
                viewModel.updateLiveData.value = viewModel.getUpdateState()
            }
            is PodcastDetailState.PlayState -> {
                viewModel.updatePlayingState(state.program, state.isPlaying, state.isPause)
            }
        }
    }

    override fun onReload() {
        TODO("Not yet implemented")
    }

    /**
     * Only audio and last-program items get a menu; any other item type is ignored. The item is
     * stamped with the current programId, and the dialog tag differs by type.
     */
    fun showItemMenu(item: DetailDomainEntity) {
        if (item is DetailDomainEntity.AudioDomainEntity || (item is DetailDomainEntity.LastProgramDomainEntity)) {
            val typeDownload = if (item is DetailDomainEntity.LastProgramDomainEntity) {
                item.programId = programId
                "lastprogram_menu"
            } else {
                (item as DetailDomainEntity.AudioDomainEntity).programId = programId
                "audio_menu"
            }
            // The menu always has three entries in this order: save, download and share.
            val list = arrayListOf<ContextualItem>()
            list.add(
                ContextualItem(
                    R.drawable.ic_func_save,
                    resources.getString(R.string.ctx_dialog_save),
                    ContextualAction.SAVE,
                    "audio",
                    false,
                    0
                )
            )
            // The status comes from the item's download progress LiveData and is null when nothing
            // has been posted yet.
            val progress = if (item is DetailDomainEntity.LastProgramDomainEntity) {
                item.progressDownload.value?.status
            } else {
                ((item as DetailDomainEntity.AudioDomainEntity).progressDownload.value)?.status
            }
            // A finished download shows the disable text with the flag set to true; any other
            // status, null included, shows the enable text with false.
            list.add(
                if (progress == DownloadProgressEntity.DownloadStatus.SUCCESS) {
                    ContextualItem(
                        R.drawable.ic_func_download,
                        requireContext().getString(R.string.ctx_dialog_save_disable),
                        ContextualAction.DOWNLOAD,
                        "audio",
                        true,
                        0
                    )
                } else {
                    ContextualItem(
                        R.drawable.ic_func_download,
                        requireContext().getString(R.string.ctx_dialog_save_enable),
                        ContextualAction.DOWNLOAD,
                        "audio",
                        false,
                        0
                    )
                }
            )
            list.add(
                ContextualItem(
                    R.drawable.ic_func_share,
                    resources.getString(R.string.ctx_dialog_install_audio),
                    ContextualAction.SHARE,
                    "audio",
                    false,
                    0
                )
            )
            // Both item types map to a dialog entry with the same section id and the list built
            // above.
            val viewEntry: ContextualDialogViewEntry? = if (item is DetailDomainEntity.LastProgramDomainEntity) {
                item.toView(sectionId, list)
            } else if (item is DetailDomainEntity.AudioDomainEntity) {
                item.toView(sectionId, list)
            } else {
                null
            }
            if (viewEntry != null) {
                val bottomDialog = ContextualDialogTransition()
                // The entry is passed as the dialog's "args" argument, and the listener is set so
                // the dialog's actions come back to this fragment.
                setFragmentArgument("args", viewEntry, bottomDialog)
                bottomDialog.listener = this
                showDialog(bottomDialog, typeDownload)
            }
        }
    }

    /**
     * Builds a Program entry from the item's section id and navigates with it under "entryArg".
     */
    override fun openProgramDetail(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = Bundle()
        // The entry argument is stored either as Parcelable or as Serializable
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                // Reached only when ProgramEntry implements neither interface; navigation is then
                // abandoned with an exception.
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.openProgramDetailFragment, bundle)
    }

    override fun onDateFilterSelected(
        type: String,
        textDate: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        dialog: CountdownAction
    ) {
        // The tracked label joins the two bounds with a space.
        viewModel.trackButtonClick(
            "Seleccionar fecha",
            "$fromPublicationDateStart $toPublicationDateStart",
            "",
            true
        )
        // The filter fields are written into the update state before the request is started, and
        // the page is reset to 1 so results start again from the first page.
        viewModel.getUpdateState().apply {
            this.textDate = textDate
            this.fromPublicationDateStart = fromPublicationDateStart
            this.toPublicationDateStart = toPublicationDateStart
            this.type = type
        }
        viewModel.getUpdateState().page = 1
        // The request uses the podcast id and last audio id from the detail state, with the view
        // model's errorFilter and successList as its failure and success callbacks; the filter
        // dialog is closed only after it is started.
        viewModel.getAudiosFromPodcast.execute(
            viewModel.getDetailState().id,
            viewModel.getDetailState().lastAudioId,
            viewModel::errorFilter,
            viewModel::successList
        )
        dialog.dismiss()
    }

    /**
     * Secondary button of a GeneralDialog. For the login dialog, closing goes through the
     * DismissLoginDialog transition, which finds the dialog by tag; any other dialog, such as the
     * push prompt, is dismissed directly and the screen view is tracked again.
     */
    override fun onPrimaryClickSecondary(dialog: GeneralDialog) {
        if (dialog.tag == "confirm_login_dialog") {
            viewModel.events.value = PodcastDetailTransition.DismissLoginDialog
        } else {
            dialog.dismiss()
            viewModel.trackScreenView()
        }
    }

    /**
     * For the login dialog, two transitions are posted in order: first the onboarding navigation,
     * then the dismissal of the dialog.
     */
    override fun onPrimaryClick(dialog: GeneralDialog) {
        if (dialog.tag == "confirm_login_dialog") {
            viewModel.events.value = PodcastDetailTransition.OpenOnboarding
            viewModel.events.value = PodcastDetailTransition.DismissLoginDialog
        } else {
            if (currentType == "podcast") {
                // Subscription to push notifications for the podcast now shown.
                val subscribePush = viewModel.subscribePodcastPushNotifications
                // imageUrl fills two constructor slots. The entity is built from the detail state
                // as it is at click time.
                // normalizedName names the push topics.
                val podcast = PodcastEntity(
                    viewModel.getDetailState().id,
                    viewModel.getDetailState().name,
                    viewModel.getDetailState().presenter,
                    viewModel.getDetailState().imageUrl ?: "",
                    viewModel.getDetailState().imageUrl,
                    viewModel.getDetailState().normalizedName
                )
                // The launched coroutine's job replaces any earlier one stored in
                // subscribePush.job.
                subscribePush.job = subscribePush.launch {
                    subscribePush.subscribe(podcast)
                }
            }
            // The dialog is dismissed and the screen view re-tracked whatever currentType is.
            dialog.dismiss()
            viewModel.trackScreenView()
        }
    }

    override fun onSecondButton() {
        // The second button of the notifications prompt only shows a fixed toast.
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    override fun onFirstButton() {
        // The first button shares this fragment's share title and text.
        shareContent(this, shareTitle, shareText)
    }

    /**
     * The download action only reports analytics; the download itself is started from
     * onSaveToggled.
     */
    override fun onDownloadAction(entry: ContextualDialogViewEntry) {
        viewModel.trackMenuAction(
            resources.getString(R.string.dfp_programdetail_menu_download),
            entry.title,
            entry.id,
            entry.title,
            entry.activated,
            entry.duration,
            entry.typeElement,
            resources.getString(R.string.dfp_app_menu_option)
        )
    }

    /**
     * Same tracking call as the download action, with the save label.
     */
    override fun onEntryAction(entry: ContextualDialogViewEntry) {
        viewModel.trackMenuAction(
            resources.getString(R.string.dfp_programdetail_menu_save),
            entry.title,
            entry.id,
            entry.title,
            entry.activated,
            entry.duration,
            entry.typeElement,
            resources.getString(R.string.dfp_app_menu_option)
        )
    }

    /**
     * Tracks the toggle, then acts on the entry's activated flag: true deletes the stored
     * download, false starts a new one.
     */
    override fun onSaveToggled(entry: ContextualDialogViewEntry) {
        viewModel.trackMenuAction(
            resources.getString(R.string.ctx_dialog_save_enable),
            entry.title,
            entry.id,
            entry.title,
            entry.activated,
            entry.duration,
            entry.typeElement,
            resources.getString(R.string.dfp_app_menu_option)
        )
        if (entry.activated) {
            viewModel.deleteDownload.execute(entry.toDomain())
        } else {
            // The converted audio is kept in one variable so that the progress callback updates
            // the same object that was handed to the download.
            val audio = entry.toDomain()
            viewModel.downloadAudio.execute(audio) { viewModel.updateDownloadProgress(audio) }
        }
    }

    /**
     * The message follows the new state: subscribed when activated, unsubscribed otherwise.
     */
    override fun onSubscriptionToggled(entry: ContextualDialogViewEntry) {
        val message = if (entry.activated) R.string.msg_podcast_subscribed else R.string.msg_podcast_unsubscribed
        viewModel.events.value = PodcastDetailTransition.ShowMessage(message)
        viewModel.trackMenuAction(
            resources.getString(R.string.ctx_dialog_subscribe),
            entry.title,
            entry.id,
            entry.title,
            entry.activated,
            entry.duration,
            entry.typeElement,
            resources.getString(R.string.dfp_app_menu_option)
        )
        // Set before the prompt is shown so that its yes button in onPrimaryClick goes on to
        // subscribe to push notifications.
        currentType = "podcast"
        // Subscribing opens the push prompt with the podcast title in its texts; unsubscribing
        // goes straight to the view model with no prompt.
        if (entry.activated) {
            showDialog(
                GeneralDialog(
                    resources.getString(R.string.my_podcast_cta_subscribe_description_title, entry.title),
                    resources.getString(R.string.my_podcast_cta_subscribe_description, entry.title),
                    resources.getString(R.string.my_podcast_cta_subscribe_yes),
                    resources.getString(R.string.my_podcast_cta_subscribe_no),
                    false,
                    entry.title
                ),
                "push_dialog"
            )
        } else viewModel.unsubscribePodcast()
    }

    override fun shareEntry(entry: ContextualDialogViewEntry, textShare: String) {
        // The tracked label depends on the entry type: the podcast share text for "podcast", the
        // audio share text for anything else; the flag is always reported as true.
        val typePodcast = if (entry.typeElement == "podcast") {
            resources.getString(R.string.ctx_dialog_install_podcast)
        } else resources.getString(R.string.ctx_dialog_install_audio)
        viewModel.trackMenuAction(
            typePodcast,
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            resources.getString(R.string.dfp_app_menu_option),
        )
    }

    /**
     * Tracks the toggle, then shows a top message chosen by the activated flag.
     */
    override fun onNotificationToggled(entry: ContextualDialogViewEntry, text: String) {
        viewModel.trackMenuAction(
            resources.getString(R.string.dfp_progress_preferencesactivity_push),
            entry.title,
            entry.id,
            entry.title,
            entry.activated,
            entry.duration,
            entry.typeElement,
            resources.getString(R.string.dfp_app_menu_option),
        )
        viewModel.events.setValue(
            PodcastDetailTransition.ShowMessage(
                if (entry.activated) {
                    R.string.dfp_progress_loginactivity_signin_success
                } else {
                    R.string.dfp_progress_loginactivity_signin_incorrect
                }
            )
        )
    }

    override fun onItemSelected(position: Int) {
    }

    /**
     * The as? casts leave either listener null when the host does not implement it, so each use
     * has to be null-checked.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (context as? PodcastDetailFragmentListener)
        stickyAdListener = (context as? StickyAdListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // ads is reached through the adapter class, so it is shared by all adapter instances; it
        // is cleared when this fragment is destroyed.
        DetailPodcastAdapter.ads.clear()
    }

    /**
     * Both host references are dropped on detach so the fragment holds no reference to an activity
     * it has left.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        stickyAdListener = null
    }

    override fun onPause() {
        // The host is notified before the superclass pause runs, and in onResume only after the
        // superclass resume, so the host sees this screen as active only between those two points.
        notifyHost(false)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        notifyHost(true)
    }

    override fun onSecondaryClickItem(item: ContextualDialogViewEntry) {
    }

    override fun onDeleteItem(item: ContextualDialogViewEntry) {
    }

    override fun onGoToItem(item: ContextualDialogViewEntry) {
    }

    override fun onContent(transition: PodcastDetailTransition) {
        when (transition) {
            is PodcastDetailTransition.ShowParticipateMenu -> {
                // The participate items are added only while the fragment has a context; with
                // none, the menu is shown empty.
                val listOfItems = arrayListOf<ContextualItem>()
                if (context != null) {
                    listOfItems.addAll(contextualItemsDialog(context))
                }
                val viewEntry = ContextualDialogViewEntry(
                    title = getString(R.string.ctx_dialog_already_subscribed),
                    listItem = listOfItems,
                    typeElement = "audio",
                    position = 0,
                    sectionId = null,
                    programId = null
                )
                val bottomDialog = ContextualDialogTransition()
                setFragmentArgument("args", viewEntry, bottomDialog)
                // This menu is shown without setting this fragment as its listener, unlike the
                // item and podcast menus.
                showDialog(bottomDialog, "participa_menu")
            }
            is PodcastDetailTransition.ShowPodcastMenu -> {
                val podcast = transition.podcast
                val listOfItems = arrayListOf<ContextualItem>()
                // The podcast menu has two entries in this order: subscribe and share, both typed
                // "podcast".
                listOfItems.add(
                    ContextualItem(
                        R.drawable.ic_subscription,
                        resources.getString(R.string.ctx_dialog_subscribe),
                        ContextualAction.SUBSCRIBE,
                        "podcast",
                        false,
                        0
                    )
                )
                listOfItems.add(
                    ContextualItem(
                        R.drawable.ic_func_share,
                        resources.getString(R.string.ctx_dialog_install_podcast),
                        ContextualAction.SHARE,
                        "podcast",
                        false,
                        0
                    )
                )
                // Built positionally: the podcast id fills two slots, the name and the image URL
                // follow, and a missing image URL becomes an empty string.
                val viewEntry = ContextualDialogViewEntry(
                    "",
                    podcast.id,
                    podcast.id,
                    podcast.name,
                    podcast.imageUrl ?: "",
                    "",
                    "",
                    listOfItems,
                    "podcast",
                    0
                )
                val bottomDialog = ContextualDialogTransition()
                setFragmentArgument("args", viewEntry, bottomDialog)
                bottomDialog.listener = this
                showDialog(bottomDialog, "podcast_menu")
            }
            is PodcastDetailTransition.ShowLoginDialog -> {
                // The "confirm_login_dialog" tag ties this dialog to the login branches in
                // onPrimaryClick and onPrimaryClickSecondary and to the DismissLoginDialog lookup.
                showDialog(
                    GeneralDialog(
                        getString(R.string.dfp_whislist_delete_title),
                        getString(R.string.dfp_whislist_delete_text),
                        getString(R.string.dfp_whislist_delete_option),
                        getString(R.string.cancel),
                        false
                    ),
                    "confirm_login_dialog"
                )
            }
            is PodcastDetailTransition.ShowPushDialog -> {
                val title = resources.getString(R.string.my_podcast_cta_subscribe_description_title, transition.title)
                val message = resources.getString(R.string.my_podcast_cta_subscribe_description, transition.title)
                val firstText = resources.getString(R.string.my_podcast_cta_subscribe_yes)
                val secondText = resources.getString(R.string.my_podcast_cta_subscribe_no)
                // The push prompt takes the title currently in the toolbar as its last argument,
                // while its texts use the title from the transition.
                val toolbarTitle = binding?.toolbarText?.text.toString()
                val generalDialog = GeneralDialog(title, message, firstText, secondText, false, toolbarTitle)
                showDialog(generalDialog, "push_dialog")
            }
            is PodcastDetailTransition.PodcastFailureEvent -> {
                (activity as? HomeActivity)?.showTopMessage(
                    R.color.night,
                    "Error inesperado, int\u00e9ntelo de nuevo m\u00e1s tarde."
                )
            }
            is PodcastDetailTransition.ShowMessage -> {
                (activity as? HomeActivity)?.let { homeActivity ->
                    val popUpText = requireContext().getString(transition.message)
                    // The message is resolved from a string resource and shown only when the host
                    // is a HomeActivity; otherwise it is dropped.
                    homeActivity.showTopMessage(R.color.black, popUpText)
                }
            }
            is PodcastDetailTransition.OpenVideoPlayer -> {
                // Playback of the transition's entry happens in a separate activity.
                VideoPlayerActivity.start(requireContext(), transition.entry)
            }
            is PodcastDetailTransition.OpenOnboarding -> {
                val navController = findNavController()
                // The origin is built from fixed codes and passed to onboarding under "entryArg",
                // with the same Parcelable or Serializable check as openProgramDetail.
                val origin = OnboardingTypeEntry.Origin(OriginEntity("REGAPPERFIL", "POD", "V2", false), false)
                val bundle = Bundle()
                // The entry argument is stored either as Parcelable or as Serializable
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
                navController.navigate(R.id.boarding_graph_base, bundle)
            }
            is PodcastDetailTransition.DismissLoginDialog -> {
                // Closes the login dialog found by its tag; if it is not showing, nothing happens.
                findDialog("confirm_login_dialog")?.dismiss()
            }
        }
    }

    /**
     * Implemented by the host activity, which is picked up in onAttach and released in onDetach.
     */
    interface PodcastDetailFragmentListener {
        fun onDetailAttached(fragment: PodcastDetailFragment)
    }

    /**
     * Implemented by the host, which receives the layout's sticky ad view together with the ad
     * from each Sticky state.
     */
    interface StickyAdListener {
        fun onStickyAdReady(stickyView: StickyAdView, ad: AdvertismentEntity)
    }
}
