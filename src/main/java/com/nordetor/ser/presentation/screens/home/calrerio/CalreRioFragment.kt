/*
 * Runs the home cover screen. It sets up the cover recycler and the top bar, registers itself for
 * the recycler's listener roles, and turns taps into playback, navigation, contextual dialogs and
 * analytics calls on the view model. Data comes back two ways. renderState merges each
 * CalreRioState into the recycler's content lists, skipping duplicates, and handleTransition
 * carries out one-off CalreRioEvent actions such as navigation and top messages. The lifecycle
 * methods work in pairs: onStart starts the player, metadata and live observers that onStop stops,
 * onResume loads the cover or relaunches the live timer that onPause stops, and onDestroyView
 * unhooks the recycler. The fragment keeps its own tellsYouContents and featuredAudioContents,
 * which renderState fills and the click handlers search to build playlists, plus menuTag, which
 * ties each contextual menu to the analytics sent when its favourite toggle fires.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import alertbar.AlertBarListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.calrerio.recycler.AudioCardListener
import base.BaseFragment
import app.presentation.register.ScreenTransition
import callbacks.LiveTimerCallback
import callbacks.PlayerStateCallback
import app.callbacks2.DispatchLambda2
import calrerio.holders.CantMissListener
import livelist.ClickListener
import com.marfeel.compass.tracker.CompassTracking
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.common.entities.VideoContentItem
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeEvent
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.mivira.SectionViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.serdata.entities.specialfeat.SerSpecialFeaturedEntity
import app.binding.CalreRioLayoutBinding
import app.di.AppModuleDefinitions
import directions.FeaturedOriginalPodcastDirections
import directions.FeaturedPodcastProgramDirections
import directions.FeaturedProgramDirections
import directions.LocalPodcastDirections
import directions.ProgramDirections
import app.notifications.PodcastDeleteAction
import app.calrerio.ui.FeaturedListener
import app.home.listeners.FeaturedPodcastListener
import app.focus.FocusIndicatorsBus
import itemclick.ItemClickCallback
import app.calrerio.ScrollRequest
import lambdas.FocusChangeCallback
import lambdas.ContextualMenuCallback
import topbar.TopBarBackCallback
import logging.Logger
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.launch
import lambdas.CrossPodcastFailureCallback
import app.bradenia.LiveMainViewHolder
import app.calrerio.cards.LocalPodcastsListener
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import news.NewsActionListener
import news.ScheduleListener
import omnistudio.OmniStudioFailureCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.ext.getFullName
import app.player.PlayStreamingInvoke
import app.player.PlaybackPauser
import playermetadata.PodcastMetadata
import refresh.SerNowRefreshListener
import quataren.CalreRioListener
import sernowsupport.AudioDayImageTracking
import sernowsupport.AudioDayPlayTracking
import sernowsupport.FeaturedAudioContentComparator
import sernowsupport.LiveProgramTracking
import sernowsupport.PlayerStateErrorCallback
import sernowsupport.PodcastDayImageTracking
import sernowsupport.PodcastDayPlayTracking
import sernowsupport.PodcastDayTitleTracking
import sernowsupport.CalreRioFragmentArgs
import sernowsupport.TellsYouContentComparator
import sernowsupport.VideoOptionsTracking
import sernowsupport.VideoTitleTracking
import dialogs.findDialog
import dialogs.showDialog
import app.calrerio.tabs.TabListener
import timer.TimerLiveInvoke
import ui.calrerio.carousel.VideoCarruselListener
import player.video.VideoPlayerViewEntry

/**
 * Listener roles the recycler, the live views and the dialogs call back into. initView registers
 * this instance on the recycler for each role it sets, and each contextual dialog gets it through
 * its listener field.
 */
class CalreRioFragment : BaseFragment<CalreRioState, ScreenTransition.Success, CalreRioLayoutBinding>(), ClickListener, NewsActionListener, TabListener, AudioCardListener,
    CantMissListener, FeaturedListener, LiveMainViewHolder.LiveItemListener,
    LowDelayDialogFragment.LowDelayDialogListener, ScheduleListener, CalreRioListener, FeaturedPodcastListener,
    LocalPodcastsListener, ContextualDialogTransition.Listener, KoinComponent, VideoCarruselListener,
    CoverMenuListener,
    AlertBarListener {

    /**
     * Set only by the SerTellsYouTabs case of renderState. onTabSelected reads it, so a tab
     * callback that arrives before that state throws UninitializedPropertyAccessException.
     */
    lateinit var tabList: CalreRioRecyclerModel.SerTellsYou.Tab
    /**
     * Sticky ad views by key. initView creates the map and hands it to the recycler's setUpAd, and
     * onPause empties it.
     */
    lateinit var ads: LinkedHashMap<String, StickyAdView>
    /**
     * Audio card advertisements by key, with the same lifecycle as ads: created in initView,
     * passed to setUpAd and emptied in onPause.
     */
    lateinit var audioCardAds: LinkedHashMap<String, AdvertismentEntity>
    /**
     * The host's callbacks for the sticky ad and for playback started here. It is null while the
     * fragment is detached or when the host lacks the interface.
     */
    var listener: CalreRioCallback? = null
    var pendingTarget: Any? = null

    /** The tag the last contextual menu was shown with; onFavoriteClick gets it. */
    private var menuTag = ""

    /** Whether the focus observer is registered for the current view. */
    private var focusObserved = false
    /**
     * The Koin-provided view model that every handler here talks to. It holds the players,
     * managers, use cases and the transition that feeds handleTransition.
     */
    override val viewModel: CalreRioViewModel by viewModel()

    /**
     * Returns the same instance as viewModel. handleTransition uses its class to put the view
     * model's full class name into the station selector origin.
     */
    fun provideViewModel(): CalreRioViewModel {
        return viewModel
    }

    /**
     * Fragment-side tells-you contents, filled by the SerTellsYouContent state without duplicates
     * and re-sorted with TellsYouContentComparator. onAudioCardClick searches it for the tapped
     * card, and updateTellsYouPlaying flips play flags on it. The resets in onResume run inside
     * with(viewModel), so they replace the view model's list of the same name and never this one.
     */
    val tellsYouContents = ArrayList<CalreRioRecyclerModel.SerTellsYou.Content>()
    /**
     * Fragment-side featured audio contents, filled by FeaturedPodcastState without duplicates and
     * re-sorted with FeaturedAudioContentComparator. onFeaturedAudioClick and
     * updateFeaturedAudioPlaying read it, and, like tellsYouContents, nothing in onResume empties
     * it.
     */
    val featuredAudioContents = ArrayList<CalreRioRecyclerModel.SerFeaturedAudio.Content>()

    /**
     * Inflater the base class uses to create the layout binding that every binding?. access below
     * reads.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CalreRioLayoutBinding =
        CalreRioBindingInflater

    /**
     * Runs once per created view, before any state is rendered. It wires refresh, ads and
     * listeners into the recycler and sets up the top bar.
     */
    override fun initView() {
        // Fresh maps for each view. The same objects go to setUpAd below and stay in use across
        // resumes, because onPause only clears them.
        ads = LinkedHashMap()
        audioCardAds = LinkedHashMap()

        binding?.let { layoutBinding ->
            layoutBinding.swipeRefresh.setOnRefreshListener(SerNowRefreshListener(this))

            // setUpAd receives the refresh layout, both ad maps, the view model's showLive value
            // and the contextual-menu and item-click callbacks. onDestroyView sets the recycler's
            // swipeRefresh, contextualMenuCallback and itemClickCallback back to null.
            binding?.let { adBinding ->
                adBinding.calreRioRecycler.setUpAd(
                    adBinding.swipeRefresh,
                    ads,
                    audioCardAds,
                    viewModel.showLive,
                    ContextualMenuCallback(this, 20),
                    ItemClickCallback(this, 1)
                )
            }

            // The fragment is registered for each of these recycler roles, so taps on news, tabs,
            // cards, the schedule, featured items, low delay, bulletins, podcasts, videos and the
            // alert bar all land in the overrides below.
            with(layoutBinding.calreRioRecycler) {
                setClickCallback(this@CalreRioFragment)
                setNewsCallback(this@CalreRioFragment)
                setTabCallback(this@CalreRioFragment)
                setAudioCardCallback(this@CalreRioFragment)
                setScheduleCallback(this@CalreRioFragment)
                setCantMissCallback(this@CalreRioFragment)
                setFeaturedCallback(this@CalreRioFragment)
                setLowDelayCallback(this@CalreRioFragment)
                setNewsIn3MinutesCallback(this@CalreRioFragment)
                setFeaturedPodcastCallback(this@CalreRioFragment)
                setLocalPodcastsCallback(this@CalreRioFragment)
                setVideoCarruselItemCallback(this@CalreRioFragment)
                setAlertBarCallback(this@CalreRioFragment)
            }

            binding?.let { topBinding ->
                val topBar = topBinding.topBar
                // The top bar gets its end button set up with a back callback and shows the logo
                // the view model provides.
                topBar.showEndButton(TopBarBackCallback(this, 13), false)
                topBar.setUpTopbarLogo(viewModel.topBarLogo)
            }
        }
    }

    /**
     * Pairs with onStop: the observers started here on every start are stopped or cancelled there.
     */
    override fun onStart() {
        super.onStart()
        // Inside with(viewModel), this is the view model, so the player, metadata and live
        // callbacks below wrap the view model and not the fragment.
        with(viewModel) {
            playerObserver.observe(PlayerStateCallback(this, 13), PlayerStateErrorCallback(this, 0))
            metadataObserver.observeMetadata(DispatchLambda2(this, 14))
            liveObserver.observe(LiveTimerCallback(this, 14))
        }
    }

    /**
     * Decides on every resume whether to load the cover from scratch or only restart the live
     * timer. It then empties the recycler lists, handles pending deeplinks and arguments, sets up
     * Compass tracking and registers the focus observer once.
     */
    override fun onResume() {
        super.onResume()
        // The screen view is tracked on each resume, including the manual reruns that
        // CalreRioEvent.RefreshHome triggers.
        viewModel.analyticsManager.trackScreenView("Portada SER Ahora")
        with(viewModel) {
            // Both emptiness checks read the view model's lists, the innermost receiver. When both
            // are empty, every view model content list is replaced, the loading flag is posted,
            // the live timer is stopped and marked not running, and getSerCover runs with
            // serCoverSuccess as its result handler. With data already present, only the timer is
            // relaunched.
            if (featuredAudioContents.isEmpty() && tellsYouContents.isEmpty()) {
                featuredAudioContents = ArrayList()
                serNewsContents = ArrayList()
                tellsYouContents = ArrayList()
                cantMissContents = ArrayList()
                videoCarruselContents = ArrayList()
                alertBarContents = ArrayList()
                loadingManager.loading.postValue(true)
                stopTimerLive()
                mIsMinuteTimerRunning = false
                getSerCover.execute(AppModuleDefinitions(1), this::serCoverSuccess)
            } else {
                // The timer coroutine runs TimerLiveInvoke with failureTimer and
                // observerTimerLiveSuccess as its result handlers. onPause stops it again through
                // stopTimerLive.
                val timer = timerLive
                timer.launch(
                    block = TimerLiveInvoke(timer, this::failureTimer, this::observerTimerLiveSuccess, null)
                )
            }
        }
        // The recycler's lists are emptied on each resume so that the states arriving afterwards
        // refill them. The contains checks in renderState then add each item once per resume.
        binding?.calreRioRecycler?.let { recycler ->
            recycler.featuredAudioContents = ArrayList()
            recycler.tellsYouContents = ArrayList()
            recycler.cantMissContents = ArrayList()
            recycler.specialFeaturedContents = ArrayList()
            recycler.videoCarruselContents = ArrayList()
            recycler.alertBarContents = ArrayList()
            recycler.newsContents = ArrayList()
        }
        // A deeplink the host activity kept pending is handled once this screen resumes. The flag
        // is then cleared, so later resumes skip it.
        val homeActivity = activity as? HomeActivity
        if (homeActivity != null && homeActivity.pendingDeeplink) {
            homeActivity.handleAudioDeeplink(homeActivity.intent)
            homeActivity.pendingDeeplink = false
        }
        // Arguments are read once. The class loader lets the bundle unparcel classes from the
        // navigation args' loader. navigatedFromBottomBar, false when absent, is copied to
        // LoginViewModel's shared field. clear() then leaves the bundle empty, so the isEmpty
        // check skips this block on the next resume.
        val currentArguments = arguments
        if (currentArguments != null && !currentArguments.isEmpty) {
            arguments?.let { bundle ->
                bundle.classLoader = CalreRioFragmentArgs::class.java.classLoader
                val navigatedFromBottomBar = if (bundle.containsKey("navigatedFromBottomBar")) {
                    bundle.getBoolean("navigatedFromBottomBar")
                } else {
                    false
                }
                LoginViewModel.navigatedFromBottomBar = navigatedFromBottomBar
                bundle.clear()
            }
        }
        binding?.let { lowerFragmentBinding ->
            val recycler = lowerFragmentBinding.calreRioRecycler
            // Compass is initialized with the account id string only while the tracker is enabled
            // and not yet initialized. The initialized flag stops a second call on later resumes.
            val tracker = viewModel.compassTracker
            if (!tracker.initialized && tracker.isEnabled()) {
                CompassTracking.initialize(tracker.context, "MARFEEL_ACCOUNT_ID")
                tracker.initialized = true
            }
            // A screen event is sent only while the recycler is shown and tracking is both set up
            // and enabled. An IllegalStateException from the tracker is logged with its cause and
            // does not stop the rest of onResume.
            if (recycler.isShown && tracker.initialized && tracker.isEnabled()) {
                try {
                    tracker.compassTracker().trackScreen("homeScroll")
                } catch (exception: IllegalStateException) {
                    Logger.tag("CalreRioFragment").log("Tracking scroll error " + exception.cause)
                }
            }
        }
        // Registered once per view. The observer is bound to viewLifecycleOwner, so it goes away
        // with the view, and onDestroyView resets focusObserved so the next view registers a fresh
        // one.
        if (!focusObserved) {
            val focusCallback = FocusChangeCallback(this, 15)
            FocusIndicatorsBus.events.observe(viewLifecycleOwner) { focusCallback.invoke(it) }
            focusObserved = true
        }
    }

    /**
     * The showcase tour's highlight, once kind 15 has scrolled the list to the element the tour
     * points at: that element, now the first item on screen, is shown selected and the others not.
     */
    fun highlightItem(request: ScrollRequest) {
        // Only the first attached child gets isSelected true, and every other attached child is
        // cleared. With no binding or no children nothing changes. Child 0 is the first laid-out
        // view, which need not be adapter position 0.
        val recycler = binding?.calreRioRecycler ?: return
        for (index in 0 until recycler.childCount) {
            recycler.getChildAt(index).isSelected = index == 0
        }
    }

    /**
     * Handles the one-off events the view model posts on its transition. RefreshHome calls
     * onResume directly, which reruns its whole body, including super.onResume, the screen
     * tracking and the choice between loading and relaunching the timer.
     */
    override fun handleTransition(transition: ScreenTransition.Success) {
        // Only CalreRioEvent transitions are handled. Any other ScreenTransition.Success fails the
        // cast with ClassCastException.
        when (val event = transition as CalreRioEvent) {
            is CalreRioEvent.Loading -> {
                // Closes the dialog shown under the tag "loading", if there is one.
                findDialog("loading")?.dismiss()
            }

            is CalreRioEvent.StationSelector -> {
                // Both branches pass this same fixed origin entity. Only the destination and the
                // origin wrapper depend on skipLogin.
                val entity = OriginEntity(
                    "REGAPPERFIL",
                    "EMI",
                    "V3",
                    false
                )
                // With skipLogin, the radio station selector graph opens with an origin that also
                // carries the view model's full class name and event.allowBack. Otherwise the
                // onboarding screen opens with OnboardingTypeEntry.Origin(entity, false), and
                // allowBack is not used.
                if (event.skipLogin) {
                    val navController = findNavController()
                    val origin = RenraRiaViewEntry.Origin(
                        entity,
                        provideViewModel()::class.getFullName(),
                        event.allowBack
                    )
                    val bundle = Bundle()
                    // The entry goes into the bundle under "entryArg", as a Parcelable when the
                    // entry's class is Parcelable and otherwise as a Serializable. A class that is
                    // neither makes this throw UnsupportedOperationException before any
                    // navigation. Every bundle-based navigation in this class follows the same
                    // rule.
                    if (Parcelable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                        bundle.putParcelable("entryArg", origin)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                            throw UnsupportedOperationException(
                                RenraRiaViewEntry::class.java.name
                                    + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("entryArg", origin as Serializable)
                    }
                    navController.navigate(R.id.radio_station_selector_graph, bundle)
                } else {
                    val navController = findNavController()
                    val origin = OnboardingTypeEntry.Origin(entity, false)
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        bundle.putParcelable("entryArg", origin)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                            throw UnsupportedOperationException(
                                OnboardingTypeEntry::class.java.name
                                    + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("entryArg", origin as Serializable)
                    }
                    navController.navigate(R.id.action_homeFragment_to_onboardingFragment, bundle)
                }
            }

            is CalreRioEvent.OpenExternalPodcast -> {
                val url = event.url
                // An empty URL is ignored, and so is a detached fragment. Otherwise a view intent
                // for the URL is started with FLAG_ACTIVITY_NEW_TASK.
                if (url.isNotEmpty()) {
                    context?.let {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.startActivity(intent, null)
                    }
                }
            }

            is CalreRioEvent.FavouriteMessage -> {
                // Once a context is present, activity is cast straight to HomeActivity, so this
                // case assumes that host. The event carries a string resource id that is resolved
                // before showing it.
                if (context != null) {
                    val homeActivity = activity as HomeActivity
                    homeActivity.showTopMessage(
                        R.color.message_background,
                        requireContext().getString(event.message)
                    )
                }
            }

            is CalreRioEvent.UpdateAudioTime -> {
                // Hands the audio and its playback position to the recycler. Nothing happens while
                // there is no view.
                binding?.calreRioRecycler?.updateAudioTime(event.audio, event.audioPosition)
            }

            is CalreRioEvent.RefreshHome -> onResume()
        }
    }

    /**
     * Pause stops what onResume relaunched and empties the ad maps.
     */
    override fun onPause() {
        super.onPause()
        // Counterpart of the timer relaunch in onResume. It stops the live timer on every pause.
        viewModel.stopTimerLive()

        // initView does not run again on resume, so these same map objects stay shared with the
        // recycler and start empty after each pause.
        with(ads) { clear() }
        with(audioCardAds) { clear() }
    }

    /**
     * Ends what onStart began: the player observer is stopped, and the live observer's job, if
     * any, is cancelled without a cause.
     */
    override fun onStop() {
        super.onStop()
        with(viewModel) {
            playerObserver.stop()
            liveObserver.job?.cancel(null)
        }
    }

    override fun onDestroyView() {
        // The recycler's callbacks and its swipeRefresh reference are dropped together with the
        // view, so it no longer points at this fragment or the destroyed layout.
        // This runs before the base class lets go of the binding.
        binding?.calreRioRecycler?.let { recycler ->
            recycler.clearOnScrollListeners()
            recycler.swipeRefresh = null
            recycler.liveVisibility = null
            recycler.contextualMenuCallback = null
            recycler.itemClickCallback = null
            recycler.onScrollCallback = null
            recycler.unregister(recycler)
        }
        // Lets the next view's onResume register the focus observer again with its own lifecycle
        // owner.
        focusObserved = false
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity, if at all. showStickyAd gets the layout's sticky ad view
     * and the first advertisement of a SerAdvertisment state while the fragment is resumed.
     * onPlayRequested is called after a tap here has handed a playlist to a player.
     */
    interface CalreRioCallback {
        fun showStickyAd(adStickyView: StickyAdView, advertismentEntity: AdvertismentEntity)
        fun onPlayRequested(fragment: CalreRioFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement CalreRioCallback. Every use in this class goes
        // through listener?.
        listener = context as? CalreRioCallback
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Opens the contextual menu for an audio card. title holds cardId, audioId holds programId and
     * programId holds name, so onFavoriteClick and onDownloadClick, which report title, send the
     * card id. Null section or program ids and null URLs become empty strings.
     */
    override fun onAudioCardMoreClick(audioCard: AudioCoverCardEntity) {
        ContextualDialogViewEntry(
            sectionId = audioCard.sectionId ?: "",
            title = audioCard.cardId,
            audioId = audioCard.programId ?: "",
            programId = audioCard.name,
            programImage = audioCard.image,
            items = getContextualMenu(),
            typeElement = "audio",
            audioUri = audioCard.audioUrl?.audioUrl ?: "",
            classificationTag = audioCard.audioUrl?.tfpUrl ?: "",
            date = audioCard.publicationDateStart,
        ).also { domain ->
            val dialog = ContextualDialogTransition()
            // Arguments go in under "args", and the dialog's listener is this fragment, which
            // receives its actions in the overrides below.
            dialogs.FragmentArgs.putArgs("args", domain, dialog)
            dialog.listener = this
            // The tag is stored before the dialog is shown so that onActivateToggled can pass it
            // to onFavoriteClick, whose prefix check then selects the audio-of-the-day analytics.
            menuTag = "audios_del_dia_menu"
            showDialog(dialog, menuTag)

            viewModel.sendOneStage(
                event = "botonera_mas_acciones",
                layoutName = "audio",
                data = "",
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton"
            )
        }
    }

    /**
     * Plays the tells-you block that holds the tapped card, starting at that card, then sends
     * analytics chosen by tag.
     */
    override fun onAudioCardClick(audioCard: AudioCoverCardEntity, index: Int, tag: String) {
        // Searches the fragment's tellsYouContents for every content whose cards include
        // audioCard, using equals-based contains. A card found in no content plays nothing but
        // still gets the tag analytics below.
        tellsYouContents.forEach { content ->
            content?.items?.let { cards ->
                val list = cards.map { it.card }
                if (list.contains(audioCard)) {
                    viewModel.run {
                        // Inside viewModel.run, this name resolves to the view model's
                        // tellsYouContents. For each of its entries at the matched content's
                        // position, a playlist is built from the matched content's cards and
                        // played.
                        tellsYouContents.forEach { playlist ->
                            if (playlist.position == content.position) {
                                // The tapped card receives the account and cross-podcast ids in
                                // scope before mapping. Each playlist item then reads these fields
                                // from its own card, with null turned into an empty string.
                                audioCard.m2account = m2account
                                audioCard.idCrossPodcast = idCrossPodcast
                                val player = audioCardPlayer
                                val playList = cards.map { playerEntry ->
                                    val card = playerEntry.card
                                    DorraVoItemEntity.Podcast(
                                        card.sectionId ?: "",
                                        card.cardId,
                                        card.programId ?: "",
                                        card.stationId,
                                        card.name,
                                        card.presenter,
                                        "",
                                        card.image,
                                        card.audioLength.toString(),
                                        DorraVoPodcastUrlEntity(card.audioUrl?.audioUrl ?: "", "", HashMap()),
                                        HashMap(),
                                        "",
                                        card.tagRadioStationName,
                                        card.tagProgramName,
                                        card.tagSectionName,
                                        "",
                                        "",
                                        card.idCrossPodcast ?: "",
                                        card.m2account ?: ""
                                    ).apply {
                                        // Values without a constructor slot go into the item's
                                        // metadata. The TFP URL, publication date and duration are
                                        // set through PodcastMetadata, and the description goes
                                        // straight into extras.
                                        PodcastMetadata.setTfpUrl(this, card.audioUrl?.tfpUrl ?: "")
                                        extras.put("description", card.description)
                                        PodcastMetadata.setPublicationDate(this, card.publicationDateStart)
                                        PodcastMetadata.setDuration(this, card.audioLength)
                                    }
                                }
                                // The start index is the last playlist position whose itemId
                                // equals the tapped card's id, or 0 when none matches. For ids [a,
                                // b, c] and a tap on b it is 1.
                                var cardClickPosition = 0
                                for (podcast in playList) {
                                    if (podcast.itemId == audioCard.cardId) {
                                        cardClickPosition = playList.indexOf(podcast)
                                    }
                                }
                                player.playerManager.playList(playList, cardClickPosition)
                            }
                        }
                    }
                    // Called once for each content that holds the card, after that content's
                    // playlist has been handed to the player.
                    listener?.onPlayRequested(this)
                }
            }
        }
        // Analytics by tag. Image and play button taps send a stage event and a tracking object,
        // title taps only the stage event, and any other tag nothing. The reported duration is
        // audioLength divided by 1000.
        when (tag) {
            "audio_day_image" -> {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "audios_del_dia>imagen",
                    data = audioCard.name,
                    programId = audioCard.cardId,
                    type = "audio",
                    duration = (audioCard.audioLength / 1000).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
                viewModel.analyticsManager.track(AudioDayImageTracking(viewModel, audioCard.cardId))
            }
            "audio_day_title" -> {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "audios_del_dia>titulo",
                    data = audioCard.name,
                    programId = audioCard.cardId,
                    type = "audio",
                    duration = (audioCard.audioLength / 1000).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
            }
            "audio_day_play_button" -> {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "audios_del_dia>boton_play",
                    data = audioCard.name,
                    programId = audioCard.cardId,
                    type = "audio",
                    duration = (audioCard.audioLength / 1000).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
                viewModel.analyticsManager.track(AudioDayPlayTracking(viewModel, audioCard.cardId))
            }
        }
    }

    /**
     * Adds or removes the card id as a favorite of type "audio". It then posts a FavouriteMessage,
     * which handleTransition shows as a top message, and sends the matching stage event.
     */
    override fun onAudioCardFavorite(audioCard: AudioCoverCardEntity, favorite: Boolean) {
        if (favorite) {
            viewModel.favoritesManager.add(audioCard.cardId, "audio")
            viewModel.transition.value = CalreRioEvent.FavouriteMessage(R.string.favourite_added)
            viewModel.sendOneStage(
                event = "anadir_a_playlist_accesodirecto",
                layoutName = "audios_del_dia",
                data = audioCard.name,
                interaction = "nordetor.favoritos"
            )
        } else {
            viewModel.favoritesManager.remove(audioCard.cardId, "audio")
            viewModel.transition.value = CalreRioEvent.FavouriteMessage(R.string.favourite_removed)
            viewModel.sendOneStage(
                event = "",
                layoutName = "",
                data = audioCard.name,
                interaction = "nordetor.favoritoseliminar"
            )
        }
    }

    /**
     * Passes menuTag, the tag of the last menu shown by this fragment, so the toggle's analytics
     * match the menu the user opened.
     */
    override fun onActivateToggled(contextualDialogViewEntry: ContextualDialogViewEntry) = onFavoriteClick(contextualDialogViewEntry, menuTag)

    override fun onFavoriteClick(
        contextualDialogViewEntry: ContextualDialogViewEntry,
        tag: String
    ) {
        viewModel.run {
            val activated = contextualDialogViewEntry.activated
            val type = contextualDialogViewEntry.type
            // Follow entries get follow/unfollow messages, the rest playlist messages
            val message = if (activated) {
                // For example, activated with type follow_program shows alerts_activated, and
                // deactivated with any other type shows favourite_removed.
                if (type == R.string.follow_program) R.string.alerts_activated else R.string.favourite_added
            } else {
                if (type == R.string.follow_program) R.string.alerts_deactivated else R.string.favourite_removed
            }
            transition.value = CalreRioEvent.FavouriteMessage(message)
        }
        // The stage event follows the tag prefix. featured_podcast_menu reports a follow or
        // unfollow of the podcast program, and audios_del_dia_menu reports a playlist add or
        // removal. Any other tag, such as podcast_local_menu, sends only the message.
        if (tag.startsWith("featured_podcast_menu")) {
            if (contextualDialogViewEntry.activated) {
                viewModel.sendOneStage(
                    event = "seguir_podcast_programa",
                    layoutName = "",
                    data = contextualDialogViewEntry.title,
                    interaction = "nordetor.clickboton"
                )
            } else {
                viewModel.sendOneStage(
                    event = "dejar_de_seguir_podcast_programa",
                    layoutName = "",
                    data = contextualDialogViewEntry.title,
                    interaction = "nordetor.clickboton"
                )
            }
        } else if (tag.startsWith("audios_del_dia_menu")) {
            if (contextualDialogViewEntry.activated) {
                viewModel.sendOneStage(
                    event = "anadir_a_playlist",
                    layoutName = "audios_del_dia",
                    data = contextualDialogViewEntry.title,
                    interaction = "nordetor.favoritos"
                )
            } else {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "",
                    data = contextualDialogViewEntry.title,
                    interaction = "nordetor.favoritoseliminar"
                )
            }
        }
    }

    override fun onDownloadClick(contextualDialogViewEntry: ContextualDialogViewEntry) {
        if (contextualDialogViewEntry.activated) {
            viewModel.downloadManager.download(contextualDialogViewEntry.toDomain())
            if (contextualDialogViewEntry.typeElement == "audio") {
                viewModel.sendOneStage(
                    event = contextualDialogViewEntry.title,
                    layoutName = "descargar_audio",
                    data = null,
                    interaction = "nordetor.descargas"
                )
            }
        } else {
            with(viewModel) {
                val domain = contextualDialogViewEntry.toDomain()
                // Inside with(viewModel), this is the view model, so the delete action gets the
                // view model and the same domain object that is being deleted.
                deleteDownload.delete(domain, PodcastDeleteAction(3, this, domain))
            }
            if (contextualDialogViewEntry.typeElement == "audio") {
                viewModel.sendOneStage(
                    event = contextualDialogViewEntry.title,
                    layoutName = "eliminar_descarga_audio",
                    data = null,
                    interaction = "nordetor.descargas"
                )
            }
        }
    }

    /**
     * Only sends the share stage event, with the entry title as the event.
     */
    override fun onShareClick(entry: ContextualDialogViewEntry, textShare: String) {
        viewModel.sendOneStage(
            event = entry.title,
            layoutName = "",
            data = null,
            interaction = "nordetor.compartir"
        )
    }

    override fun onSaveClick(item: ContextualDialogViewEntry) {
    }

    override fun onHideClick(entry: ContextualDialogViewEntry) {
    }

    override fun onUnsubscribeClick(entry: ContextualDialogViewEntry) {
    }

    override fun onPlayClick(item: ContextualDialogViewEntry) {
    }

    override fun onSubscribeClick(entry: ContextualDialogViewEntry) {
    }

    override fun onGoToProgramClick(item: ContextualDialogViewEntry) {
    }

    override fun onDismiss(item: ContextualDialogViewEntry) {
    }

    /**
     * Pauses through PlaybackPauser with the view model's pausePlayer. The audio card, bulletin
     * and live pause callbacks below do the same.
     */
    override fun onFeaturedAudioPause(entity: FeaturedAudioEntity, index: Int) {
        PlaybackPauser.pause(viewModel.pausePlayer)
    }

    override fun onAudioCardPause(audioCard: AudioCoverCardEntity, index: Int) {
        PlaybackPauser.pause(viewModel.pausePlayer)
    }

    /**
     * Opens the news list screen with a NewsId built from its defaults. It is bundled under
     * "entryArg" by the same Parcelable or Serializable rule as in handleTransition.
     */
    override fun onNewsHeaderClick() {
        viewModel.sendOneStage(
            event = "Navegar a Actualidad",
            layoutName = "Navegar a Actualidad",
            data = null
        )
        val navController = findNavController()
        val newsId = SerNewsDetailViewEntry.NewsId()
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
            bundle.putParcelable("entryArg", newsId)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                throw UnsupportedOperationException(
                    SerNewsDetailViewEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", newsId as Serializable)
        }
        navController.navigate(R.id.action_homeFragment_to_serNewsFragment, bundle)
    }

    /**
     * Same bundling as onNewsHeaderClick, but NewsId carries the tapped id and the news detail
     * screen opens. The title goes into the event as the layout name.
     */
    override fun onNewsClick(newsId: String, title: String) {
        viewModel.sendOneStage(
            event = "actualidad",
            layoutName = title,
            data = null
        )
        val navController = findNavController()
        val entry = SerNewsDetailViewEntry.NewsId(newsId)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
            bundle.putParcelable("entryArg", entry)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                throw UnsupportedOperationException(
                    SerNewsDetailViewEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", entry as Serializable)
        }
        navController.navigate(R.id.action_homeFragment_to_newsDetailFragment, bundle)
    }

    /**
     * Marks only the tab at position as selected, and only when the item reports isSelected true.
     * A null or unselected item clears every tab. For three tabs, position 1 and a selected item
     * give [false, true, false]. This relies on tabList being set by renderState.
     */
    override fun onTabSelected(item: SerTellYouTabEntity?, position: Int) {
        tabList.tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == position && item?.isSelected == true
        }
        // The recycler receives the updated tab list and the position to show that tab's content.
        binding?.calreRioRecycler?.selectTab(
            tabList,
            position
        )
    }

    /**
     * Reports the tap, then opens the latest resources screen with an empty bundle.
     */
    fun onLastProgramsClick() {
        viewModel.sendOneStage(
            event = "acceso_ultimos_programas",
            layoutName = "home",
            data = null,
            interaction = "nordetor.clickboton"
        )
        findNavController().navigate(
            R.id.action_homeFragment_to_lastestResourcesFragment,
            Bundle()
        )
    }

    /**
     * A null link becomes an empty URI. The view intent starts only when some activity resolves
     * it, so a link nothing handles opens nothing. The stage event is sent either way.
     */
    override fun onAlertBarClick(link: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link ?: ""))
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }

        viewModel.sendOneStage(
            event = "acceso_alerta",
            layoutName = "home",
            data = null,
            interaction = "nordetor.clickboton"
        )
    }

    /**
     * Navigates to the podcast first, then reports the tap by origin. "title" and "image" get
     * their own layout names, and any other or null origin sends nothing.
     */
    override fun onLocalPodcastClick(
        programId: String,
        programName: String,
        origin: String?
    ) {
        findNavController().navigate(
            LocalPodcastDirections(PodcastEntry.Podcast(programId, programName))
        )

        if (origin == "title") {
            viewModel.sendOneStage(
                event = "acceso_podcast",
                layoutName = "carrusel_podcast_locales>titulo",
                data = programName,
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        } else if (origin == "image") {
            viewModel.sendOneStage(
                event = "acceso_podcast",
                layoutName = "carrusel_podcast_locales>caratula",
                data = programName,
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        }
    }

    /**
     * Works like onLocalPodcastClick but opens the program screen for programId, with the same
     * analytics labels. programName is used only in the analytics.
     */
    override fun onLocalProgramClick(programId: String, programName: String, origin: String) {
        findNavController().navigate(
            ProgramDirections(ProgramEntry.Program(programId))
        )

        if (origin == "title") {
            viewModel.sendOneStage(
                event = "acceso_podcast",
                layoutName = "carrusel_podcast_locales>titulo",
                data = programName,
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        } else if (origin == "image") {
            viewModel.sendOneStage(
                event = "acceso_podcast",
                layoutName = "carrusel_podcast_locales>caratula",
                data = programName,
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        }
    }

    /**
     * A tap on the item that is current and playing pauses it and stops here.
     */
    override fun onLiveClick(item: LiveDataEntity, items: List<LiveDataEntity>) {
        val isPlaying = viewModel.currentItem?.itemId == item.id() &&
                viewModel.playerState is DorraVoStateEntity.Playing
        if (isPlaying) {
            PlaybackPauser.pause(viewModel.pausePlayer)
            return
        }
        val isConnecting = viewModel.currentItem?.itemId == item.id() &&
                viewModel.playerState is DorraVoStateEntity.Connecting
        // A tap on the current item while it is still connecting is ignored, so repeated taps do
        // not restart the stream.
        if (isConnecting) {
            return
        }
        // The start position is the tapped item's index in items, matched by id, or 0 when it is
        // absent.
        val index = items.indexOfFirst { item.id() == it.id() }.let {
            if (it < 0) 0 else it
        }
        val stationName = viewModel.radioStation?.name ?: ""
        // The low delay value comes from the current item, or 0 when nothing is current. The
        // station name is empty without a radio station.
        val lowDelayEnabled = viewModel.currentItem?.lowDelaySel ?: 0
        val streamingPlayer = viewModel.streamingPlayer
        // The stream starts in a coroutine launched on streamingPlayer with the whole live list,
        // station name, start index and low delay value.
        streamingPlayer.launch {
            PlayStreamingInvoke(items, streamingPlayer, stationName, index, lowDelayEnabled).invoke()
        }

        // Live program tracking runs after the stream launch, except for items whose programId is
        // -1.
        if (item.programId != -1) {
            viewModel.analyticsManager.track(
                LiveProgramTracking(viewModel, item.id().toString())
            )
        }
    }

    /**
     * Posts StationSelector with allowBack true, which handleTransition turns into navigation. The
     * event name uses the lowercased station name with spaces as underscores, so "North Coast"
     * gives "acceso_north_coast" and no station gives "acceso_".
     */
    override fun onChangeStationClick() {
        viewModel.transition.value = CalreRioEvent.StationSelector(allowBack = true)
        val stationName = viewModel.radioStation?.name
        val normalizedName = if (stationName != null) {
            stationName.lowercase(Locale.ROOT).replace(" ", "_")
        } else {
            ""
        }
        viewModel.sendOneStage(
            event = "acceso_$normalizedName",
            layoutName = "directo",
            data = null,
            interaction = "nordetor.clickboton"
        )
    }

    /**
     * URLs containing "youtube" in any case open YoutubeActivity with the text after the first "="
     * as the id. For "watch?v=abc" that is "abc", and a URL without "=" is passed whole. If that
     * id still contains "youtube", the part after its next "=" is used instead.
     */
    override fun onLiveVideoClick(item: LiveDataEntity) {
        val videoUrl = item.videoUrl
        if (videoUrl.lowercase(Locale.getDefault()).contains("youtube")) {
            val youtubeId = item.videoUrl.substringAfter("=")
            val context = requireContext()
            val programName = item.programName
            val entry = YoutubeEntry(youtubeId, programName)
            if (youtubeId.lowercase(Locale.getDefault()).contains("youtube")) {
                YoutubeActivity.start(context, YoutubeEntry(youtubeId.substringAfter("="), programName))
            } else {
                YoutubeActivity.start(context, entry)
            }
            // Reports platform "youtube", using the id from the first split as both programId and
            // videoId.
            viewModel.sendOneStage(
                event = "video_directo",
                layoutName = "directo",
                data = null,
                programId = youtubeId,
                type = "video",
                interaction = "nordetor.clickboton",
                contentId = "streaming",
                programName = item.programName,
                platformId = "youtube",
                videoId = youtubeId
            )
        } else {
            // Other URLs play in VideoPlayerActivity as a one-item list starting at 0, labelled
            // "<station>,directo", or just "directo" when the normalized station name is empty.
            // The item's date serves as the video id.
            val radioStationNormalizedName = item.radioStationNormalizedName
            val stationName = if (item.radioStationNormalizedName.isNotEmpty()) {
                "$radioStationNormalizedName,directo"
            } else {
                "directo"
            }
            val context = requireContext()
            val videoEntities = listOf(
                DetailDomainEntity.VideoDomainEntity(
                    id = item.date,
                    title = item.programName,
                    image = item.programScheduleImage,
                    url = item.videoUrl,
                    presenter = item.presenterName
                )
            )
            VideoPlayerActivity.start(context, VideoPlayerViewEntry(0, stationName, videoEntities))
            viewModel.sendOneStage(
                event = "video_directo",
                layoutName = "directo",
                data = null,
                programId = "",
                type = "video",
                interaction = "nordetor.clickboton",
                contentId = "streaming",
                programName = item.programName,
                platformId = "propio",
                videoId = ""
            )
        }
    }

    /**
     * Opens the low delay dialog seeded with the view model's stored selection. onDelaySelected,
     * the LowDelayDialogListener method, handles the choice.
     */
    override fun onLowDelayClick(item: LiveDataEntity) {
        showDialog(LowDelayDialogFragment(viewModel.lowDelaySelection),
            "low_delay_dialog"
        )

        viewModel.sendOneStage(
            event = "directo_low_delay",
            layoutName = "directo",
            data = item.programName,
            programId = item.programId.toString(),
            type = "audio",
            interaction = "nordetor.clickboton",
            contentId = "streaming"
        )
    }

    /**
     * Stores the chosen position on the view model, so the next dialog opens with it, and applies
     * it to the streaming player right away.
     */
    override fun onDelaySelected(position: Int) {
        with(viewModel) {
            lowDelaySelection = position
            streamingPlayer.setLowDelay(
                position
            )
        }
    }

    /**
     * Plays the view model's news-in-3-minutes list from index. When that list is null nothing
     * plays, but listener?.onPlayRequested still runs. index must be a valid position, because
     * it[index] throws otherwise.
     */
    fun onNewsIn3MinutesClick(index: Int) {
        viewModel.run {
            newsIn3Minutes?.let {
                // Each bulletin becomes a Podcast item with only its id, name, image, duration and
                // audio URL filled. The other fields are empty strings.
                val playList = it.map { news ->
                    DorraVoItemEntity.Podcast(
                        "",
                        news.audioId,
                        "",
                        "",
                        news.audioName,
                        "",
                        "",
                        news.audioImage,
                        news.audioDuration,
                        DorraVoPodcastUrlEntity(news.audioUrl, "", HashMap()),
                        HashMap(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                }
                newsPlayer.playerManager.playList(playList, index)
                // The reported duration is audioDuration times 60 as a float, so a value of 3
                // gives "180.0".
                sendOneStage(
                    event = "",
                    layoutName = "boletines",
                    data = it[index].audioName,
                    programId = it[index].audioId,
                    type = "audio",
                    duration = (it[index].audioDuration.toFloat() * 60).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
            }
        }
        listener?.onPlayRequested(this)
    }

    /**
     * Opens the program screen for the given id, then reports the tap.
     */
    override fun onFeaturedPodcastProgramClick(podcast: String) {
        findNavController().navigate(
            ProgramDirections(ProgramEntry.Program(podcast))
        )

        viewModel.sendOneStage(
            event = "acceso_programa",
            layoutName = "podcast_del_dia",
            data = null,
            interaction = "nordetor.clickboton"
        )
    }

    /**
     * Contextual menu for a featured audio, using the audio image or, when that is empty, the
     * program image. title holds audioId, audioId holds programId and programId holds programName.
     * The tag featured_podcast_menu makes a later favourite toggle report a follow or unfollow.
     */
    override fun onFeaturedAudioMoreClick(entity: FeaturedAudioEntity) {
        ContextualDialogViewEntry(
            sectionId = entity.sectionId,
            title = entity.audioId,
            audioId = entity.programId,
            programId = entity.programName,
            programImage = entity.audioImage.ifEmpty { entity.programImage },
            items = getContextualMenu(),
            audioUri = entity.audioUrl?.audioUrl ?: "",
            classificationTag = entity.audioUrl?.tfpUrl ?: "",
            date = entity.publicationDateStart,
            audioName = entity.audioName,
        ).also { domain ->
            val dialog = ContextualDialogTransition()
            dialogs.FragmentArgs.putArgs("args", domain, dialog)
            dialog.listener = this
            menuTag = "featured_podcast_menu"
            showDialog(dialog, menuTag)

            viewModel.sendOneStage(
                event = "botonera_mas_acciones",
                layoutName = "podcast_del_dia",
                data = null,
                interaction = "nordetor.clickboton"
            )
        }
    }

    /**
     * Same flow as onAudioCardClick for featured audio. The fragment's featuredAudioContents is
     * searched for contents containing entity. Within viewModel.run, the view model's
     * featuredAudioContents is walked for entries at the same position, and the playlist is built
     * from that view model entry's items.
     */
    override fun onFeaturedAudioClick(entity: FeaturedAudioEntity, index: Int, tag: String) {
        featuredAudioContents.forEach { featuredPodcastEntity ->
            if (featuredPodcastEntity?.items?.contains(entity) == true) {
                viewModel.run {
                    featuredAudioContents.forEach { playlist ->
                        if (playlist.position == featuredPodcastEntity.position) {
                            // The tapped entity receives the account and cross-podcast ids in
                            // scope. Each playlist item reads these fields from its own entry.
                            entity.m2account = m2account
                            entity.idCrossPodcast = idCrossPodcast
                            featuredAudioPlayer.let { player ->
                                val audiosEntity = playlist.items
                                // The start index is the last item whose audioId equals the tapped
                                // one, or 0 when none does.
                                var clickedItem = 0
                                for (audioEntity in audiosEntity) {
                                    if (audioEntity.audioId == entity.audioId) {
                                        clickedItem = audiosEntity.indexOf(audioEntity)
                                    }
                                }
                                // Each item uses the audio image or, when that is empty, the
                                // program image, and carries interestId plus the cross-podcast and
                                // account ids of its own entry.
                                val newsList = audiosEntity.map { featuredPodcastEntity1 ->
                                    DorraVoItemEntity.Podcast(
                                        featuredPodcastEntity1.sectionId,
                                        featuredPodcastEntity1.audioId,
                                        featuredPodcastEntity1.programId,
                                        featuredPodcastEntity1.stationId,
                                        featuredPodcastEntity1.audioName,
                                        featuredPodcastEntity1.presenterName,
                                        "",
                                        featuredPodcastEntity1.audioImage.ifEmpty { featuredPodcastEntity1.programImage },
                                        featuredPodcastEntity1.audioLength.toString(),
                                        DorraVoPodcastUrlEntity(featuredPodcastEntity1.audioUrl?.audioUrl ?: "", "", HashMap()),
                                        HashMap(),
                                        "",
                                        featuredPodcastEntity1.tagRadioStationName,
                                        featuredPodcastEntity1.tagProgramName,
                                        featuredPodcastEntity1.tagSectionName,
                                        "",
                                        featuredPodcastEntity1.interestId,
                                        featuredPodcastEntity1.idCrossPodcast,
                                        featuredPodcastEntity1.m2account
                                    ).apply {
                                        PodcastMetadata.setTfpUrl(
                                            this,
                                            featuredPodcastEntity1.audioUrl?.tfpUrl ?: ""
                                        )
                                        PodcastMetadata.setPublicationDate(
                                            this,
                                            featuredPodcastEntity1.publicationDateStart
                                        )
                                        PodcastMetadata.setDuration(this, featuredPodcastEntity1.audioLength)
                                    }
                                }
                                player.playerManager.playList(newsList, clickedItem)
                            }
                        }
                    }
                }
                // Runs once per matching content, whether or not a view model entry matched its
                // position.
                listener?.onPlayRequested(this)
            }
        }
        // Each of the three tags sends a stage event and a tracking object, with the duration as
        // audioLength divided by 1000. Any other tag sends nothing.
        when (tag) {
            "podcast_day_image" -> {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "podcast_del_dia>imagen",
                    data = entity.audioName,
                    programId = entity.audioId,
                    type = "audio",
                    duration = (entity.audioLength / 1000).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
                viewModel.analyticsManager.track(PodcastDayImageTracking(viewModel, entity.audioId))
            }
            "podcast_day_title" -> {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "podcast_del_dia>titulo",
                    data = entity.audioName,
                    programId = entity.audioId,
                    type = "audio",
                    duration = (entity.audioLength / 1000).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
                viewModel.analyticsManager.track(PodcastDayTitleTracking(viewModel, entity.audioId))
            }
            "podcast_day_play_button" -> {
                viewModel.sendOneStage(
                    event = "",
                    layoutName = "podcast_del_dia>boton_play",
                    data = entity.audioName,
                    programId = entity.audioId,
                    type = "audio",
                    duration = (entity.audioLength / 1000).toString(),
                    interaction = "nordetor.audioinicio",
                    contentId = "aod",
                )
                viewModel.analyticsManager.track(PodcastDayPlayTracking(viewModel, entity.audioId))
            }
        }
    }

    /**
     * YouTube URLs get the same two-step "=" split as onLiveVideoClick. Any other URL goes to a
     * plain ACTION_VIEW intent.
     */
    override fun onSpecialFeaturedClick(featuredItem: SerSpecialFeaturedEntity) {
        if (featuredItem.url.lowercase(Locale.getDefault()).contains("youtube")) {
            val context = requireContext()
            val urlId = featuredItem.url.substringAfter("=")
            val title = featuredItem.title
            val entry = YoutubeEntry(urlId, title)
            if (urlId.lowercase(Locale.getDefault()).contains("youtube")) {
                YoutubeActivity.start(context, YoutubeEntry(urlId.substringAfter("="), title))
            } else {
                YoutubeActivity.start(context, entry)
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(featuredItem.url))
            startActivity(intent)
        }

        // The layout name ends in the lowercased description with underscores, so "Special Report"
        // gives "home_tarjeta_especial_special_report".
        val description = featuredItem.description.lowercase(Locale.ROOT)
        viewModel.sendOneStage(
            event = "ver_especial",
            layoutName = "home_tarjeta_especial_" + description.replace(" ", "_"),
            data = "",
            programId = "",
            type = "",
            duration = "",
            interaction = "nordetor.clickboton",
            contentId = ""
        )
    }

    /**
     * The news in 3 minutes' buttons (CalreRioListener, whose two methods the first commit's
     * fragment implements as onPauseClick and onNewsIn3MinutesClick): a playing bulletin's button
     * pauses, an idle one's plays the bulletins from it.
     */
    override fun onPlayRequested() = onPauseClick()

    /**
     * position is used as the index into the view model's newsIn3Minutes list.
     */
    override fun onPauseRequested(position: Int) = onNewsIn3MinutesClick(position)

    fun onPauseClick() {
        PlaybackPauser.pause(viewModel.pausePlayer)
    }

    override fun onLivePause(item: LiveDataEntity) {
        PlaybackPauser.pause(viewModel.pausePlayer)
    }

    /**
     * Sets isPlaying on every card of every content: the card whose id equals audioId gets the
     * given value and all others get false. The result is reassigned on each pass, so it is the
     * last content in the list, or null when the list is empty or that entry is null. With
     * contents [A, B] and the card in A, B is returned.
     */
    fun updateTellsYouPlaying(audioId: String, isPlaying: Boolean): CalreRioRecyclerModel.SerTellsYou.Content? {
        var foundContent: CalreRioRecyclerModel.SerTellsYou.Content? = null
        tellsYouContents.forEach { content ->
            // Only the card with the given id keeps the playing flag
            foundContent = content?.also {
                it.items.forEach { contentVO ->
                    if (contentVO.card.cardId == audioId) {
                        contentVO.card.isPlaying = isPlaying
                    } else {
                        contentVO.card.isPlaying = false
                    }
                }
            }
        }
        return foundContent
    }

    /**
     * Same as updateTellsYouPlaying for featured audio, matching on audioId. It also returns the
     * last content of the list.
     */
    fun updateFeaturedAudioPlaying(audioId: String, isPlaying: Boolean): CalreRioRecyclerModel.SerFeaturedAudio.Content? {
        var returnContent: CalreRioRecyclerModel.SerFeaturedAudio.Content? = null
        featuredAudioContents.forEach { featuredAudioContent ->
            returnContent = featuredAudioContent?.also {
                it.items.forEach { contentVO ->
                    if (contentVO.audioId == audioId) {
                        contentVO.isPlaying = isPlaying
                    } else {
                        contentVO.isPlaying = false
                    }
                }
            }
        }
        return returnContent
    }

    fun onItemSelected(index: Int) {

    }

    override fun onScheduleClick() {

    }

    /**
     * Builds the download, save and share entries in that order, each of element type "audio" and
     * inactive. A detached fragment gets an empty list, because the labels need a context.
     */
    fun getContextualMenu(): ArrayList<ContextualItem> {
        val items = arrayListOf<ContextualItem>()
        context?.let {
            items.add(
                ContextualItem(
                    R.drawable.ic_func_download,
                    it.resources.getString(R.string.ctx_dialog_save_enable),
                    ContextualDialogTransition.Type.DOWNLOAD,
                    "audio",
                    false,
                    0
                )
            )

            items.add(
                ContextualItem(
                    R.drawable.ic_func_save,
                    it.resources.getString(R.string.ctx_dialog_save),
                    ContextualDialogTransition.Type.SAVE,
                    "audio",
                    false,
                    0
                )
            )

            items.add(
                ContextualItem(
                    R.drawable.ic_func_share,
                    it.resources.getString(R.string.action_share),
                    ContextualDialogTransition.Type.SHARE,
                    "audio",
                    false,
                    0
                )
            )
        }

        return items
    }

    /**
     * programId and audioId both take cardProgramId, else cardId, else an empty string. Only null
     * falls through, so an empty cardProgramId yields an empty id, while the null-or-empty check
     * makes the type PODCAST. For example, cardProgramId "" and cardId "77" give ids "" and
     * PODCAST, and cardProgramId "12" gives "12" and PROGRAMA.
     */
    override fun onLocalPodcastMoreClick(paged: CardPaged) {
        val programId = paged.cardProgramId ?: paged.cardId ?: ""
        val audioId = paged.cardProgramId ?: paged.cardId ?: ""
        val programTitle = paged.programTitle ?: ""
        val programImage = paged.image ?: ""
        val type = if (paged.cardProgramId.isNullOrEmpty().not()) {
            "PROGRAMA"
        } else {
            "PODCAST"
        }
        // The menu has a single follow entry, with element type "program" for PROGRAMA and
        // "podcast" otherwise. It is added only while a context is attached.
        val items = arrayListOf<ContextualItem>()
        if (context != null) {
            items.add(
                ContextualItem(
                    R.drawable.icon_subscribe,
                    resources.getString(R.string.follow_program),
                    ContextualDialogTransition.Type.SUBSCRIBE,
                    if (type == "PROGRAMA") "program" else if (type == "PODCAST") "podcast" else "section",
                    false,
                    0
                )
            )
        }
        ContextualDialogViewEntry(
            title = programId,
            audioId = audioId,
            programId = programTitle,
            programImage = programImage,
            items = items,
            typeElement = paged.type ?: ""
        ).also { domain ->
            val dialog = ContextualDialogTransition()
            dialogs.FragmentArgs.putArgs("args", domain, dialog)
            dialog.listener = this
            // This tag matches neither prefix in onFavoriteClick, so following from this menu
            // shows only the top message.
            menuTag = "podcast_local_menu"
            showDialog(dialog, menuTag)

            viewModel.sendOneStage(
                event = "botonera_mas_acciones",
                layoutName = "carrusel_podcast_locales",
                data = "",
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        }
    }

    /**
     * Opens a section screen listing the given podcasts. Each becomes a Card with programId as a
     * string id, its name, description, presenter, both images and programType, and fixed blanks
     * elsewhere. The entry is bundled under "entryArg" by the usual rule.
     */
    override fun onFeaturedPodcastsSeeAll(name: String, item: ArrayList<FeaturedPodcastsEntity>) {
        val navController = findNavController()
        val cardList = item.map { featuredPodcastsEntity ->
            Card(
                featuredPodcastsEntity.programId.toString(),
                "",
                featuredPodcastsEntity.name,
                featuredPodcastsEntity.description,
                featuredPodcastsEntity.presenter,
                featuredPodcastsEntity.image,
                featuredPodcastsEntity.podcastImage,
                featuredPodcastsEntity.programType,
                0,
                "",
                ""
            )
        }
        val entry = SectionViewEntry.SectionEntry(
            false,
            SectionEntity(
                title = name,
                cardList = cardList
            ),
            false
        )
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SectionViewEntry::class.java)) {
            bundle.putParcelable("entryArg", entry)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SectionViewEntry::class.java)) {
                throw UnsupportedOperationException(
                    SectionViewEntry::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", entry as Serializable)
        }
        navController.navigate(R.id.action_homeFragment_to_sectionFragment, bundle)

        viewModel.sendOneStage(
            event = "acceso_podcast",
            layoutName = "carrusel_podcast_destacados",
            data = "",
            programId = "",
            type = "",
            duration = "",
            interaction = "nordetor.clickboton",
            contentId = ""
        )
    }

    /**
     * programType picks the action. OSPROGRAM sends a stage event and fetches Omni Studio data
     * with omniStudioSuccess as the handler. CROSSPODCAST fetches the cross podcast with
     * crossPodcartUrlSuccess as the handler. Both return before any navigation or origin
     * analytics, and an unknown type does nothing at all.
     */
    override fun onFeaturedPodcastClick(entity: FeaturedPodcastsEntity, origin: String) {
        val podcastId = entity.programId.toString()
        val directions: NavDirections = when (entity.programType) {
            "OSPROGRAM" -> {
                viewModel.sendOneStage(
                    event = "actualidad",
                    layoutName = entity.name,
                    data = null
                )
                viewModel.getOmniStudio.execute(
                    podcastId,
                    OmniStudioFailureCallback(2),
                    viewModel::omniStudioSuccess
                )
                return
            }
            "ORIGINALPODCAST", "PODCASTDETAILS" -> FeaturedOriginalPodcastDirections(PodcastEntry.Podcast(podcastId))
            "CROSSPODCAST" -> {
                viewModel.getCrossPodcast.execute(
                    podcastId,
                    CrossPodcastFailureCallback(3),
                    viewModel::crossPodcartUrlSuccess
                )
                return
            }
            "PROGRAMA" -> FeaturedProgramDirections(ProgramEntry.Program(podcastId))
            "PODCAST" -> FeaturedPodcastProgramDirections(ProgramEntry.Program(podcastId))
            else -> return
        }
        // Origin analytics run before navigation. The event uses the lowercased name with
        // underscores, so "Morning Show" gives "acceso_podcast_morning_show". Origins other than
        // podcast_image and podcast_title send nothing.
        if (origin == "podcast_image") {
            val podcastName = entity.name.lowercase(Locale.ROOT)
            viewModel.sendOneStage(
                event = "acceso_podcast_" + podcastName.replace(" ", "_"),
                layoutName = "carrusel_podcast_destacados>caratula",
                data = entity.name,
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        } else if (origin == "podcast_title") {
            val podcastName = entity.name.lowercase(Locale.ROOT)
            viewModel.sendOneStage(
                event = "acceso_podcast_" + podcastName.replace(" ", "_"),
                layoutName = "carrusel_podcast_destacados>titulo",
                data = entity.name,
                programId = "",
                type = "",
                duration = "",
                interaction = "nordetor.clickboton",
                contentId = ""
            )
        }
        findNavController().navigate(directions)
    }

    /**
     * Asks the home view model to open local podcasts for the station, but only when the host is
     * HomeActivity. The stage event, named after the station's normalizedName, is sent regardless.
     */
    override fun onFavoriteStationClick(favoriteStation: RadioStationEntity) {
        (activity as? HomeActivity)?.run {
            homeViewModel().transition.value = HomeEvent.OpenLocalPodcasts(favoriteStation)
        }

        viewModel.sendOneStage(
            event = "podcast_de_${favoriteStation.normalizedName}",
            layoutName = "carrusel_podcast_locales",
            data = null,
            interaction = "nordetor.clickboton"
        )
    }

    /**
     * A null programId becomes an empty id. The program entry is bundled by the usual rule and
     * opens the audio-of-the-day screen.
     */
    override fun onAudioCardProgramClick(audioCard: AudioCoverCardEntity) {
        val navController = findNavController()
        val program = ProgramEntry.Program(audioCard.programId ?: "")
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
        navController.navigate(R.id.action_homeFragment_to_audioDayFragment, bundle)

        viewModel.sendOneStage(
            event = "acceso_programa",
            layoutName = "audios_del_dia",
            data = audioCard.name,
            programId = "",
            type = "",
            duration = "",
            interaction = "nordetor.clickboton"
        )
    }

    override fun onVideoCarruselMoreClick() {
    }

    /**
     * A null item is ignored. The URL type comes from the first asset's first URL item, and HTTPS
     * and UDS are the only types that open a player.
     */
    override fun onVideoClick(videoItem: VideoContentItem?, originClick: String) {
        val item = videoItem ?: return
        val urlType = item.asset?.firstOrNull()?.urlItem?.firstOrNull()?.typeUrl?.name

        if (urlType == "HTTPS") {
            val context = requireContext()
            val urlItems = item.asset?.firstOrNull()?.urlItem
            // The id comes from the first URL containing "youtube", taking the text after "=", or
            // is empty when no such URL exists. It is then split a second time as in
            // onLiveVideoClick.
            val youtubeId = if (urlItems != null) {
                val youtubeItem = urlItems.firstOrNull { it.url.contains("youtube") }
                if (youtubeItem != null) {
                    val url = youtubeItem.url
                    if (url != null) url.substringAfter("=") else ""
                } else {
                    ""
                }
            } else {
                ""
            }
            val entry = YoutubeEntry(youtubeId)
            val entryId = entry.id
            if (entryId.lowercase(Locale.getDefault()).contains("youtube")) {
                YoutubeActivity.start(context, YoutubeEntry(entryId.substringAfter("="), ""))
            } else {
                YoutubeActivity.start(context, entry)
            }
        } else if (urlType == "UDS") {
            // The first URL containing ".mp4", or an empty string, plays in VideoPlayerActivity as
            // a one-item list with an empty label.
            val context = requireContext()
            val urlItems = item.asset?.firstOrNull()?.urlItem
            val url = if (urlItems != null) {
                urlItems.firstOrNull { it.url.contains(".mp4") }?.let { it.url ?: "" } ?: ""
            } else {
                ""
            }
            val videoEntities = listOf(
                DetailDomainEntity.VideoDomainEntity(
                    id = item.publicationDate,
                    title = item.name,
                    image = item.thumbnail,
                    url = url
                )
            )
            VideoPlayerActivity.start(context, VideoPlayerViewEntry(0, "", videoEntities))
        }

        // Tracking depends only on originClick and runs even when no player opened.
        if (originClick == "video_options") {
            viewModel.analyticsManager.track(VideoOptionsTracking(viewModel, item.id))
        } else if (originClick == "video_title") {
            viewModel.analyticsManager.track(VideoTitleTracking(viewModel, item.id))
        }
    }

    fun onLoginSuccess() {}

    /**
     * Applies each state to the recycler, mostly by appending items not yet in its lists, checked
     * with equals-based contains, and calling refreshItems after each addition. Nothing is drawn
     * while the binding is null.
     */
    override fun renderState(state: CalreRioState) {
        when (val calreRioState = state) {
            is CalreRioState.DirectError -> {}
            is CalreRioState.DirectsPrograms -> {
                binding?.calreRioRecycler?.setDirectsPrograms(calreRioState.programs)
            }
            is CalreRioState.SerNews -> {
                // Each new news item triggers its own refreshItems, so three new items refresh
                // three times, and items already listed are skipped.
                for (content in calreRioState.news) {
                    binding?.calreRioRecycler?.let { recycler ->
                        if (!recycler.newsContents.contains(content)) {
                            recycler.newsContents.add(content)
                            recycler.refreshItems()
                        }
                    }
                }
            }
            is CalreRioState.StationNews -> {
                binding?.calreRioRecycler?.refreshItems()
            }
            is CalreRioState.SerTellsYouTabs -> {
                // The only place tabList is set. The recycler receives the same tabs object that
                // onTabSelected later updates.
                tabList = calreRioState.tabs
                binding?.calreRioRecycler?.tabList = calreRioState.tabs
                binding?.calreRioRecycler?.refreshItems()
            }
            is CalreRioState.SerTellsYouContent -> {
                // Each content is added to the fragment list once, and the whole list is
                // re-sorted. The recycler's list gets the same contents in arrival order,
                // unsorted.
                for (content in calreRioState.contents) {
                    if (!tellsYouContents.contains(content)) {
                        tellsYouContents.add(content)
                    }
                    if (tellsYouContents.size > 1) {
                        tellsYouContents.sortWith(TellsYouContentComparator())
                    }
                    binding?.calreRioRecycler?.let { recycler ->
                        if (!recycler.tellsYouContents.contains(content)) {
                            recycler.tellsYouContents.add(content)
                            recycler.refreshItems()
                        }
                    }
                    // findViewById returns the first matching view in the recycler's hierarchy, so
                    // only one progress bar and one play view are hidden per content.
                    val seekBar: View? = binding?.calreRioRecycler?.findViewById<SeekBar>(R.id.itemPodcastProgress)
                    seekBar?.visibility = View.GONE
                    binding?.calreRioRecycler?.findViewById<View>(R.id.itemPlay)?.visibility = View.GONE
                }
            }
            is CalreRioState.PlayState -> {
                // Play and pause states share this path. The flags are updated in both fragment
                // lists, and each returned content, if any, is pushed to the recycler.
                val content = updateTellsYouPlaying(calreRioState.audioId, calreRioState.isPlaying)
                if (content != null) {
                    binding?.calreRioRecycler?.updateTellsYou(content)
                }
                val featuredContent = updateFeaturedAudioPlaying(calreRioState.audioId, calreRioState.isPlaying)
                if (featuredContent != null) {
                    binding?.calreRioRecycler?.updateFeaturedAudio(featuredContent)
                }
            }
            is CalreRioState.PauseState -> {
                val content = updateTellsYouPlaying(calreRioState.audioId, calreRioState.isPlaying)
                if (content != null) {
                    binding?.calreRioRecycler?.updateTellsYou(content)
                }
                val featuredContent = updateFeaturedAudioPlaying(calreRioState.audioId, calreRioState.isPlaying)
                if (featuredContent != null) {
                    binding?.calreRioRecycler?.updateFeaturedAudio(featuredContent)
                }
            }
            is CalreRioState.ConnectingState -> {}
            is CalreRioState.EmptyTimers -> {}
            is CalreRioState.SerAdvertisment -> {
                binding?.let { layoutBinding ->
                    val advertisments = calreRioState.ads
                    // The sticky ad goes to the host only while resumed and uses the first ad, so
                    // a resumed screen needs at least one. The full list goes to the recycler
                    // either way, and the pull-to-refresh spinner stops here.
                    if (isResumed) {
                        listener?.showStickyAd(layoutBinding.stickyAd, advertisments[0])
                    }
                    val recycler = layoutBinding.calreRioRecycler
                    recycler.ads = advertisments
                    recycler.refreshItems()
                    layoutBinding.swipeRefresh.isRefreshing = false
                }
            }
            is CalreRioState.PlayerState -> {
                binding?.calreRioRecycler?.setPlayerState(calreRioState.state)
            }
            is CalreRioState.SerCantMissContent -> {
                for (content in calreRioState.contents) {
                    binding?.calreRioRecycler?.let { recycler ->
                        if (!recycler.cantMissContents.contains(content)) {
                            recycler.cantMissContents.add(content)
                            recycler.refreshItems()
                        }
                    }
                }
            }
            is CalreRioState.SerFeaturedContent -> {
                // One special featured content arrives per state and is added only when not
                // already present.
                binding?.calreRioRecycler?.let { recycler ->
                    val content = calreRioState.content
                    if (!recycler.specialFeaturedContents.contains(content)) {
                        recycler.specialFeaturedContents.add(content)
                        recycler.refreshItems()
                    }
                }
            }
            is CalreRioState.NewIn3MinutesState -> {
                // News in 3 minutes and local podcasts replace the previous content instead of
                // appending to it.
                binding?.calreRioRecycler?.let { recycler ->
                    recycler.newsIn3Minutes = CalreRioRecyclerModel.NewsIn3Minutes.Content(calreRioState.news)
                    recycler.refreshItems()
                }
            }
            is CalreRioState.FeaturedPodcastState -> {
                for (content in calreRioState.contents) {
                    if (!featuredAudioContents.contains(content)) {
                        featuredAudioContents.add(content)
                    }
                    if (featuredAudioContents.size > 1) {
                        featuredAudioContents.sortWith(FeaturedAudioContentComparator())
                    }
                    binding?.calreRioRecycler?.let { recycler ->
                        if (!recycler.featuredAudioContents.contains(content)) {
                            recycler.featuredAudioContents.add(content)
                            recycler.refreshItems()
                        }
                    }
                }
            }
            is CalreRioState.LocalPodcastsState -> {
                binding?.calreRioRecycler?.let { recycler ->
                    recycler.localPodcasts = CalreRioRecyclerModel.LocalPodcasts.Content(
                        calreRioState.podcasts,
                        calreRioState.favoriteStation
                    )
                    recycler.refreshItems()
                }
            }
            is CalreRioState.SerCoverState -> {
                // The recycler receives the section order of the cover.
                binding?.calreRioRecycler?.setCoverItemOrder(calreRioState.order)
            }
            is CalreRioState.VideoCarruselState -> {
                // Video carousel and alert bar contents are appended like news, with one refresh
                // per new item.
                for (content in calreRioState.contents) {
                    binding?.calreRioRecycler?.let { recycler ->
                        if (!recycler.videoCarruselContents.contains(content)) {
                            recycler.videoCarruselContents.add(content)
                            recycler.refreshItems()
                        }
                    }
                }
            }
            is CalreRioState.AlertBarState -> {
                for (content in calreRioState.contents) {
                    binding?.calreRioRecycler?.let { recycler ->
                        if (!recycler.alertBarContents.contains(content)) {
                            recycler.alertBarContents.add(content)
                            recycler.refreshItems()
                        }
                    }
                }
            }
        }
    }

}
