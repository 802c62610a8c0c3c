/*
 * Hosts the app's main screen. A NavHostFragment's NavController drives screen changes, a drawer
 * lists favourite stations and interests, a bottom navigation bar is built from remote config, and
 * a PlayerView works as a bottom sheet. HomeViewModel supplies the states handled by renderState
 * and the transitions handled by handleTransition, and this activity also writes to it directly.
 * Launch and new intents go through handleDeeplink, navigateDeeplink and handleAudioDeeplink.
 * Fragment listener callbacks mostly forward to viewModel.onFragmentClosed, change the sheet state
 * or pass ads to loadStickyAd. navController and menuItems are lateinit and are set in initView,
 * so navigation and menu lookups need initView to have run first.
 */
package com.nordetor.ser.presentation.screens.home

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.presentation.register.BaseFragment
import app.presentation.register.BaseScreenActivity
import app.bradenia.LiveMainViewHolder
import app.ui.actions.ClickListener
import app.ui.actions.ViewClickListener
import bidding.BidLoader
import com.adobe.mobile.Config
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeActivity
import com.nordetor.ser.presentation.screens.focusViewsIndicators.FocusIndicatorsActivity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment
import com.nordetor.ser.presentation.screens.home.mivira.ProgramViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.SectionViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListFragment
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerView
import com.nordetor.ser.remoteConfig.BottomNavigationItem
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import app.binding.HomeBinding
import dialog.BaseDialogFragment
import download.memory.DownloadMemoryDialog
import drawer.HomeDestinationListener
import home.MarginAnimatorListener
import home.MenuInterestAdapter
import drawer.PlayerSheetCallback
import home.RadioStationAdapter
import host.NavigationHost
import interaction.InteractionListener
import java.io.Serializable
import logging.Logger
import adutils.AdTypeMapper
import config.RemoteConfig
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.preferences.PlayerPreferences
import slots.AdSlot
import sticky.Convert
import utils.ScreenUtils
import widget.RadioWidgetNavigation

/**
 * Implements the listener interfaces of many fragments and dialogs. Several callbacks that differ
 * only in name share one body.
 */
class HomeActivity : BaseScreenActivity<HomeState, HomeTransition, HomeBinding>(), HomeFragment.HomeListener, MinimizedPlayerFragment.TransitionListener, PlayerFragment.Listener, CalreRioFragment.CalreRioCallback, GrillViewPagerFragment.GrillViewPagerListener, BulletinFragment.BulletinListener, BulletinFragment.BulletinDailyListener, ProgramDetailFragment.Listener, PodcastListFragment.PodcastListFragmentListener, SerNewsFragment.AdListener, NavigationHost, InteractionListener, MiviRaFragment.MiviRaListener, MiviRaListFragment.AdvertisementListener, MiviRaProgramListFragment.ProgramListFragmentListener, DownloadMemoryDialog.DownloadMemoryDialogListener, SerNewsDetailFragment.NewsDetailListener, HomeFragment.HomeAdListener, PodcastDetailFragment.PodcastDetailFragmentListener, SerNewsDetailFragment.AdListener, PodcastDetailFragment.StickyAdListener, SectionDetailFragment.StickyAdListener, ProgramDetailFragment.StickyAdListener, LiveMainViewHolder.LiveVisibilityHost, SerYoFragment.StickyAdListener, BaseFragment.ResultListener {

    /**
     * Provided through Koin. Besides calling its use cases, this activity sets its stateLiveData
     * and transition values directly.
     */
    override val viewModel: HomeViewModel by viewModel()

    /**
     * Built on first access from binding.playerView, so it must not be read before the binding is
     * inflated.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<PlayerView> by lazy {
        BottomSheetBehavior.from(binding.playerView)
    }

    /**
     * Gates automatic expansion in both the ExpandPlayer transition and onTransitionFinished.
     * EnableAutoExpand sets it back to true.
     */
    private var canAutoExpand = true

    // Set while a detail screen that reports through BaseFragment.notifyHost is resumed.
    private var detailOnScreen = false
    /**
     * Holds the last navigation bar size reported while the bar was showing. onPaddingChanged
     * restores the top padding only when a later hidden report carries this same size.
     */
    private var savedPaddingTop = 0

    /**
     * Runs the favourite stations use case, with the view model's failure and success handlers
     * passed in as callbacks.
     */
    fun loadData() {
        val homeViewModel = viewModel
        homeViewModel.favouriteStationsUseCase.execute(
            homeViewModel::failureStations,
            homeViewModel::observeFavouriteRadioStationSuccess
        )
    }

    /**
     * Reads showTutorial, which deeplink handling, PlayerVisibility and an InitialState with
     * playOnInit false can all clear.
     */
    fun canShowTutorial(): Boolean = showTutorial

    /**
     * The integer codes are passed unchanged to ViewClickListener and ClickListener, which
     * interpret them.
     */
    fun initListeners() {
        binding.drawerBulletins.setOnClickListener(ViewClickListener(this, 14))
        binding.drawerAllPrograms.setOnClickListener(ClickListener(this, 11))
    }

    override val bindingInflater: (LayoutInflater) -> HomeBinding = HomeBinding::inflate

    override fun initView() {
        // Takes the last fragment in the activity's fragment manager as the NavHostFragment.
        // last() throws on an empty list, and the cast throws ClassCastException for any other
        // fragment type.
        val navHostFragment = supportFragmentManager.fragments.last() as NavHostFragment
        navController = navHostFragment.navController

        // Both drawer lists start with empty adapters; renderState later replaces their items.
        binding.stationsList.apply {
            val linearLayoutManager = LinearLayoutManager(this@HomeActivity)
            layoutManager = linearLayoutManager
            this.setHasFixedSize(true)
            adapter = RadioStationAdapter(listOf(), this@HomeActivity)
        }
        binding.interestsList.apply {
            this.setHasFixedSize(false)
            adapter = MenuInterestAdapter(listOf(), this@HomeActivity)
        }

        // The tutorial is shown only the first time; "playOnInit" decides the initial autoplay
        val homeViewModel = viewModel
        val userPreferences = homeViewModel.playerPreferences.userPreferences
        // The flag is read before it is written, so tutorialShown reflects earlier launches. On
        // the first launch it reads false, stores true, and InitialState gets showTutorial = true.
        // Every later launch gets false.
        val tutorialShown = userPreferences.sharedPreferences.getBoolean("tutorialCalreRio", false)
        if (!tutorialShown) {
            val editor = userPreferences.editor
            editor.putBoolean("tutorialCalreRio", true)
            editor.apply()
        }
        // playOnInit defaults to true when it has never been stored.
        homeViewModel.stateLiveData.value = HomeState.InitialState(
            !tutorialShown,
            userPreferences.sharedPreferences.getBoolean("playOnInit", true)
        )

        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        /* CONFIGURATION FOR DYNAMIC BOTTOM NAVIGATION MENU */
        menuViewModel.getMenu()
        // A null tint list makes the Material bottom bar draw each icon in its own colours instead
        // of tinting it.
        binding.bottomNavigation.itemIconTintList = null
        // A null menu from remote config becomes an empty list, which leaves the bar without
        // items.
        menuItems = menuViewModel.getMenu() ?: emptyList()

        binding.bottomNavigation.apply {
            menuItems.forEach {
                // Each item's id is used as both its item id and its sort order, and a null id
                // counts as 0.
                menu.add(Menu.NONE, it.id ?: 0, it.id ?: 0, it.name?.text())
            }
            menuItems.forEach {
                // getItem takes a position, not an id. Because each item's order equals its id,
                // the two match when ids run 0, 1, 2 without gaps; for example, id 2 is then the
                // third item.
                menu.getItem(it.id ?: 0).icon = AdTypeMapper.getIcon(this@HomeActivity, it.itemImage)
            }
            val items = menuItems
            // Finds the first config item whose id (null taken as 0) equals the selected item id
            // and routes its link through navigateDeeplink. An item without a link navigates
            // nowhere. The listener returns true, so the item is still shown as selected.
            setOnItemSelectedListener { selected ->
                items.firstOrNull { (it.id ?: 0) == selected.itemId }?.link?.let { deeplink ->
                    navigateDeeplink(deeplink)
                }
                true
            }
        }

        binding.menuButton.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        binding.drawerPrimaryOption.setOnClickListener {
            // Toggles the sheet: expanded becomes collapsed, and any other state becomes expanded.
            bottomSheetBehavior.state = if (bottomSheetBehavior.state == STATE_EXPANDED) STATE_COLLAPSED else STATE_EXPANDED
        }
        binding.drawerSecondaryOption.setOnClickListener {
            binding.drawerLayout.closeDrawers()
        }

        bottomSheetBehavior.addBottomSheetCallback(PlayerSheetCallback(binding, this))
        // Tapping the player while it is not expanded opens it fully.
        binding.playerView.setOnClickListener {
            bottomSheetBehavior.state = STATE_EXPANDED
        }
        binding.playerView.setCallback(this)

        navController.addOnDestinationChangedListener(HomeDestinationListener(this))

        // The peek height is the sum of the peek_height and elementSpacing dimensions.
        this.bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.peek_height) + resources.getDimensionPixelSize(R.dimen.elementSpacing)

        // The view starts shifted down by that same peek amount, so nothing shows until
        // PlayerVisibility slides it to translation 0.
        binding.playerView.translationY = (resources.getDimensionPixelSize(R.dimen.peek_height) +
                resources.getDimensionPixelSize(R.dimen.elementSpacing)).toFloat()

        binding.syncBannerView.setBannerSize(300, 250)

        // Listeners are attached and the favourite stations requested only after the lists, menu
        // and sheet are set up.
        initListeners()
        loadData()
    }

    override fun renderState(state: HomeState) {
        // Each state updates one part of the screen. States not listed fall through to the empty
        // else branch.
        when (state) {
            is HomeState.FavouriteStationsState -> {
                (binding.stationsList.adapter as RadioStationAdapter).apply {
                    items = state.stations
                    notifyDataSetChanged()
                }
                binding.favouriteStationsLayout.visibility = if (state.stations.isNotEmpty()) View.VISIBLE else View.GONE
                // Asks the drawer to measure again, so its content adjusts after the stations
                // section appears or disappears.
                binding.drawerLayout.requestLayout()
            }
            is HomeState.EmptyFavouriteStations -> {
                binding.favouriteStationsLayout.visibility = View.GONE
                binding.drawerLayout.requestLayout()
            }
            is HomeState.EmptyInterestList -> {
                binding.interestsList.visibility = View.GONE
            }
            is HomeState.InitialState -> {
                // When no tutorial is due, a dialog still attached under the tag "tutorial" is
                // dismissed.
                if (!state.showTutorial) {
                    val tutorial = supportFragmentManager.findFragmentByTag("tutorial") as? BaseDialogFragment
                    tutorial?.dismiss()
                }
                // Turning off playOnInit also clears showTutorial. A first launch with playOnInit
                // false therefore starts no tutorial, because canShowTutorial then returns false.
                if (!state.playOnInit) {
                    showTutorial = false
                }
                if (state.showTutorial && canShowTutorial()) FocusIndicatorsActivity.start(this)
            }
            is HomeState.InterestState -> {
                (binding.interestsList.adapter as MenuInterestAdapter).apply {
                    items = state.interests
                    notifyDataSetChanged()
                }
                binding.interestsList.visibility = if (state.interests.isNotEmpty()) View.VISIBLE else View.GONE
            }
            is HomeState.Cue -> binding.syncBannerView.showCuePoint(state.cuePoint)
            is HomeState.Tod -> binding.syncBannerView.e(state.data)
            else -> {
            }
        }
    }

    override fun handleTransition(transition: HomeTransition) {
        // The navigate calls are wrapped so that a destination the NavController cannot reach from
        // the current one raises no error. In that case the drawer is still closed.
        when (transition) {
            is HomeTransition.OpenPrograms -> {
                binding.drawerLayout.closeDrawers()
                // OpenPrograms passes an empty RadioStationEntity with false, while
                // OpenStationPrograms passes the chosen station with true.
                val entryArg = ProgramViewEntry.ProgramEntry(RadioStationEntity(), false)
                try {
                        navController.navigate(R.id.program, entryArgBundle<ProgramViewEntry>(entryArg))
                } catch (ignored: IllegalArgumentException) {
                }
            }
            is HomeTransition.OpenStationPrograms -> {
                binding.drawerLayout.closeDrawers()
                val entryArg = ProgramViewEntry.ProgramEntry(transition.station, true)
                try {
                        navController.navigate(R.id.program, entryArgBundle<ProgramViewEntry>(entryArg))
                } catch (ignored: IllegalArgumentException) {
                }
            }
            is HomeTransition.OpenDaily -> {
                binding.drawerLayout.closeDrawers()
                // runCatching discards any exception from navigate, not only
                // IllegalArgumentException.
                runCatching {
                    navController.navigate(R.id.daily, bundleOf())
                }
            }
            is HomeTransition.PlayerVisibility -> {
                // Any visibility change disables the tutorial. Showing the player slides it to
                // translation 0 over 200 ms and grows the content's bottom margin to
                // default_height so the player does not cover it. Hiding first collapses the
                // sheet, then slides the player down by default_height and shrinks the margin to
                // 0.
                showTutorial = false
                if (transition.visible) {
                    binding.playerView.animate()
                        .setDuration(200)
                        .translationY(0f)
                    animateBottomMargin(resources.getDimensionPixelSize(R.dimen.default_height))
                } else {
                    bottomSheetBehavior.state = STATE_COLLAPSED
                    binding.playerView.animate()
                        .setDuration(200)
                        .translationY(
                            (resources.getDimensionPixelSize(R.dimen.default_height)).toFloat()
                        )
                    animateBottomMargin(0)
                }
            }
            is HomeTransition.ExpandPlayer -> {
                // Expansion is requested only when canAutoExpand is true; otherwise the transition
                // does nothing.
                if (canAutoExpand) {
                    bottomSheetBehavior.state = STATE_EXPANDED
                }
            }
            is HomeTransition.CollapsePlayer -> {
                bottomSheetBehavior.state = STATE_COLLAPSED
            }
            is HomeTransition.EnableAutoExpand -> {
                canAutoExpand = true
            }
            is HomeTransition.OpenAlternativeHome -> {
                startActivity(
                    Intent(
                        this,
                        AlternativeHomeActivity::class.java
                    ).apply {
                        // NEW_TASK together with CLEAR_TASK removes the current task, so Back from
                        // the alternative home cannot return here.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
            }
            is HomeTransition.ShowOnboarding -> {
                // Opens the onboarding container with a fixed origin, wrapped as an
                // OnboardingTypeEntry.
                val origin = OriginEntity("REGAPPERFIL", "POD", "V2", false)
                navController.navigate(
                    R.id.onboardingContainer,
                    entryArgBundle<OnboardingTypeEntry>(OnboardingTypeEntry.Origin(origin, false))
                )
            }
            else -> {
            }
        }
    }

    /**
     * Every accessor in this group returns the same HomeViewModel instance.
     */
    fun getHomeViewModel(): HomeViewModel = viewModel

    /** The cover's name for [getHomeViewModel]. */
    fun homeViewModel() = viewModel
    /** The dispatchers' name for [viewModel], which tracks events. */
    val tracker get() = viewModel

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this is meant to be first read on one thread, as
     * initView does on the main thread.
     */
    private val menuViewModel: RemoteConfig by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    /**
     * Created in onCreate. loadStickyAd dereferences it with !!, so it throws a
     * NullPointerException if called before onCreate.
     */
    private var convert: Convert? = null

    /**
     * Supplies the preferences that onCreate uses to count sessions.
     */
    private val session: PlayerPreferences by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }
    var showTutorial = true
    /** The launching intent's audio link waits for the cover: its first resume plays it, then clears this. */
    var pendingDeeplink = true
    private var initialized = true
    /**
     * Set in initView. Any navigation before that throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Set in initView from remote config, and searched later by selectMenuItemByLink.
     */
    private lateinit var menuItems: List<BottomNavigationItem>

    // Puts the entry under "entryArg", as Parcelable or Serializable depending on the declared entry type
    private inline fun <reified T : Any> entryArgBundle(entryArg: T): Bundle {
        val bundle = Bundle()
        // The check uses the reified type argument, not the runtime class of entryArg. Callers
        // therefore name the declared entry type, as in entryArgBundle<ProgramViewEntry>(…). Enums
        // pass the Serializable branch. Any other type throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            bundle.putParcelable("entryArg", entryArg as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(T::class.java)) {
                throw UnsupportedOperationException(
                    T::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", entryArg as Serializable)
        }
        return bundle
    }

    fun handleDeeplink(deeplinkIntent: Intent?) {
        var link: String? = null
        // The also call stores the "deeplink" extra in link while the condition checks it for
        // null, so the first branch runs only when the extra is present.
        if (deeplinkIntent != null && deeplinkIntent.extras?.getString(
                "deeplink").also { link = it } != null
        ) {
            dismissTutorialDialogs()
            navigateDeeplink(link ?: "")
            showTutorial = false
        } else if (deeplinkIntent != null && deeplinkIntent.data != null) {
            when (deeplinkIntent.data?.host) {
                "program" -> {
                    val id = deeplinkIntent.data?.getQueryParameter("id")
                    id?.let {
                        navController.navigate(
                            R.id.programDetail, entryArgBundle<ProgramEntry>(ProgramEntry.Program(id = id))
                        )
                    }
                }
                "section" -> {
                    val id = deeplinkIntent.data?.getQueryParameter("id")
                    id?.let {
                        navController.navigate(
                            R.id.programSectionsDetail, entryArgBundle<ProgramEntry>(ProgramEntry.Program(id = id))
                        )
                    }
                }
            }
            showTutorial = false
        }
    }

    fun navigateDeeplink(deeplink: String) {
        // The player is collapsed before matching, even when no pattern below matches the link.
        viewModel.transition.value = HomeTransition.CollapsePlayer
        // The first matching branch wins, so order matters. "news?" is tested before "news", so
        // "news?id=5" opens a detail screen while a plain "news" opens the list. Any link
        // containing "home" goes home before the podcast, news and personal checks run.
        when {
            deeplink.contains("news?") -> {
                // The id is the text between the first and second '='. "news?id=123" gives "123",
                // and "news?id=1&x=2" gives "1&x". A link with no '=' throws
                // IndexOutOfBoundsException.
                val id = deeplink.split("=")[1]
                navController.navigate(
                    R.id.serNewsDetailFragment, entryArgBundle<SerNewsDetailViewEntry>(SerNewsDetailViewEntry.Deeplink(id))
                )
            }
            deeplink.contains("program?") -> {
                val id = deeplink.split("=")[1]
                navController.navigate(
                    R.id.programDetail, entryArgBundle<ProgramEntry>(ProgramEntry.Program(id = id))
                )
            }
            deeplink.contains("section?") -> {
                val id = deeplink.split("=")[1]
                navController.navigate(
                    R.id.programSectionsDetail, entryArgBundle<ProgramEntry>(ProgramEntry.Program(id = id))
                )
            }
            deeplink.contains("home") -> {
                navController.navigate(R.id.homeContainer, bundleOf("navigatedFromBottomBar" to true))
                viewModel.trackEvent("acceso_home", "barra_navegacion", "nordetor.clickboton", true)
            }
            deeplink.contains("podcast") -> {
                val homeViewModel = viewModel
                if (!homeViewModel.userSessionUseCase.sessionRepository.isLogged()) {
                    // Onboarding is offered on the 1st, 3rd, 7th and 10th visit
                    val userPreferences = homeViewModel.settingsRepository.userPreferences
                    // The counter starts at 1 and grows by one on every podcast visit while logged
                    // out, and the check uses the value from before the increment. Visit one reads
                    // 1, writes 2 and offers onboarding. Visit two reads 2 and only writes 3. From
                    // value 11 on, onboarding is never offered again.
                    val visits = userPreferences.sharedPreferences.getInt("v2Cont", 1)
                    val editor = userPreferences.editor
                    val sharedPreferences = userPreferences.sharedPreferences
                    if (visits != 1 && visits != 3 && visits != 7 && visits != 10) {
                        editor.putInt("v2Cont", sharedPreferences.getInt("v2Cont", 1) + 1)
                        editor.apply()
                    } else {
                        editor.putInt("v2Cont", sharedPreferences.getInt("v2Cont", 1) + 1)
                        editor.apply()
                        homeViewModel.transition.value = HomeTransition.ShowOnboarding()
                    }
                }
                // The podcast screen opens whether or not onboarding was triggered, and for
                // logged-in users as well.
                navController.navigate(R.id.miviRaFragment, bundleOf())
                viewModel.trackEvent("acceso_podcast", "barra_navegacion", "nordetor.clickboton", true)
            }
            deeplink.contains("news") -> {
                navController.navigate(R.id.serNewsFragment, entryArgBundle<SerNewsDetailViewEntry>(SerNewsDetailViewEntry.NewsId()))
                viewModel.trackEvent("acceso_noticias", "barra_navegacion", "nordetor.clickboton", true)
            }
            deeplink.contains("personal") -> {
                navController.navigate(R.id.serYoFragment, bundleOf())
                viewModel.trackEvent("acceso_mi_zona", "barra_navegacion", "nordetor.clickboton", true)
            }
        }
    }

    fun handleAudioDeeplink(deeplinkIntent: Intent?) {
        // Only a "deeplink" extra containing "audio?" plays anything, using the same text between
        // the first and second '=' as the audio id. onNewIntent passes the same intent to
        // handleDeeplink first, where navigateDeeplink collapses the player and navigates only if
        // the link matches one of its patterns.
        deeplinkIntent?.extras?.getString("deeplink")?.let {
            if (it.contains("audio?")) {
                dismissTutorialDialogs()
                val homeViewModel = viewModel
                val id = it.split("=")[1]
                homeViewModel.playAudio(id)
            }
        }
    }

    private fun animateBottomMargin(value: Int) {
        val layout = binding.navHostContainer
        val layoutParams = layout.layoutParams as? ViewGroup.MarginLayoutParams
        // Animates from the current bottom margin (0 when the params carry no margins) to the
        // target value over 200 ms. MarginAnimatorListener receives the layout and the target
        // value.
        val anim = ValueAnimator.ofInt(layoutParams?.bottomMargin ?: 0, value)
        anim.addUpdateListener(MarginAnimatorListener(layout, value))
        anim.setDuration(200).start()
    }

    fun dismissTutorialDialogs() {
        (supportFragmentManager.fragments.lastOrNull() as? NavHostFragment)?.childFragmentManager?.fragments?.forEach {
            if (it is BaseDialogFragment) {
                it.dismiss()
            }
        }
    }

    fun selectMenuItemByLink(link: String) {
        // Matches the first config item whose link contains the given text, ignoring case. It then
        // checks the menu item by id, because findItem looks up ids, unlike getItem. With no
        // match, nothing is checked.
        menuItems.find { it.link?.contains(link, true) == true }?.let {
            binding.bottomNavigation.menu.findItem(it.id ?: 0)?.isChecked = true
        }
    }

    fun showTopMessage(resourceId: Int, message: String) {
        binding.topMessage.show(resourceId, message)
    }

    /** showTopMessage under the name the programme detail calls it by. */
    fun showSnackBar(resourceId: Int, message: String) = showTopMessage(resourceId, message)

    override fun loadStickyAd(stView: StickyAdView, stickyAd: AdvertismentEntity) {
        // Read first, so a missing Convert fails before any ad view is changed.
        val convert = this.convert!!
        Logger.tag("ADS_DEBUG").debug("------Cargando Sticky------")
        Logger.tag("ADS_DEBUG").debug("Type: " + stickyAd.type)
        Logger.tag("ADS_DEBUG").debug("AdUnit: " + stickyAd.android)
        Logger.tag("ADS_DEBUG").debug("Size: 320x50 (Default)")
        var adUnit = ""
        val slots = listOf(
            AdSlot("00000000-0000-0000-0000-000000000000", 320, 50),
            AdSlot("", 320, 100)
        )
        // The view's size list is cleared and refilled with two slots, 320x50 and 320x100.
        val adSizes = stView.adSizes
        adSizes.clear()
        adSizes.addAll(slots)
        val customParams = mutableMapOf("pos" to "msticky", "u_pos" to "no_s_msticky")
        // pbskey is sent only when the entity's key is non-empty.
        if (stickyAd.pbskey.length > 0) {
            customParams["pbskey"] = stickyAd.pbskey
        }
        stView.customParams = customParams.toMutableMap()
        // The ad unit keeps the path segments after the fourth one
        stickyAd.android.split("/").forEachIndexed { index, part ->
            if (index > 3) {
                adUnit = "$adUnit/$part"
            }
        }
        stView.adUnit = adUnit
        stView.customParams["pos"] = "msticky"
        // The first callback loads the ad with the bid parameters; the second loads it without
        // them.
        BidLoader.load(adSizes, { bidParams -> stView.loadAd(bidParams) }, { stView.loadAd() })
        // The latest sticky view is stored in convert, replacing any earlier one.
        convert.view = stView
        val offset = ScreenUtils.dpToPx(0)
        convert.view?.translationY = offset - 0f
        convert.view?.animate()?.let {
            it.setDuration(300L)
            it.setInterpolator(AccelerateInterpolator())
        }
    }

    // The screens' sticky-ad listeners all hand their ad to loadStickyAd.
    override fun showAd(adView: StickyAdView, ad: AdvertismentEntity) = loadStickyAd(adView, ad)

    override fun onAdLoaded(adView: StickyAdView, advertisment: AdvertismentEntity) = loadStickyAd(adView, advertisment)

    override fun onStickyAdReady(stickyView: StickyAdView, ad: AdvertismentEntity) = loadStickyAd(stickyView, ad)

    override fun showStickyAd(stickyAdViewEntry: StickyAdView, titleNotification: AdvertismentEntity) =
        loadStickyAd(stickyAdViewEntry, titleNotification)

    /**
     * Like many callbacks below, this only calls viewModel.onFragmentClosed, whatever its name
     * suggests.
     */
    override fun onPlayRequested(fragment: CalreRioFragment) {
        viewModel.onFragmentClosed()
    }

    override fun onTransitionFinished(fragment: MinimizedPlayerFragment) {
        // Uses the same canAutoExpand gate as the ExpandPlayer transition.
        if (canAutoExpand) bottomSheetBehavior.state = STATE_EXPANDED
    }

    override fun onGrillRefreshRequested(fragment: GrillViewPagerFragment) {
        viewModel.onFragmentClosed()
    }

    override fun onBulletinClosed(fragment: BulletinFragment) {
        viewModel.onFragmentClosed()
    }

    override fun onBulletinPlayed(fragment: BulletinFragment) {
        viewModel.onFragmentClosed()
    }


    override fun onDownloadMemoryChanged(fragment: DownloadMemoryDialog) {
        // The player sheet is collapsed whenever the download memory dialog reports a change.
        bottomSheetBehavior.state = STATE_COLLAPSED
    }

    override fun changeStatusBar(fragment: ProgramDetailFragment) {
        viewModel.onFragmentClosed()
    }

    override fun onFragmentReady(fragment: PodcastListFragment) {
        viewModel.onFragmentClosed()
    }

    /** Shows the bottom navigation bar (car mode keeps the home expanded with the bar shown). */
    fun showBottombar() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        viewModel.onFragmentClosed()
    }

    /**
     * A detail screen reports itself resumed (true) or paused (false) through
     * BaseFragment.notifyHost; while one is resumed over the cover, the cover's live row is not on
     * screen.
     */
    override fun onResult(requestCode: Int, isSuccess: Boolean) {
        // requestCode is not consulted, so the latest report from any screen wins. A true report
        // followed by a false one leaves isLiveVisible returning true.
        detailOnScreen = isSuccess
    }

    /** The cover's live row pushes live items only while no detail screen covers it. */
    override fun isLiveVisible(): Boolean = !detailOnScreen

    override fun showAds(fragment: MiviRaFragment) {
        // LOCKED_CLOSED closes the drawer and blocks swipe gestures, while UNLOCKED in hideAds
        // allows them again.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun hideAds(fragment: MiviRaFragment) {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onNavigationRequested(fragment: PlayerFragment) {
        // The player fragment's navigation request collapses the sheet so the destination screen
        // can be seen.
        bottomSheetBehavior.state = STATE_COLLAPSED
    }

    override fun onDetailAttached(fragment: PodcastDetailFragment) {
        viewModel.onFragmentClosed()
    }

    override fun onAudioQueued(fragment: SerNewsDetailFragment) {
        viewModel.onFragmentClosed()
    }

    override fun onBackPressed() {
        // Back closes an open drawer first, then collapses an expanded player, and only after that
        // falls to the default handling.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                binding.drawerLayout.closeDrawers()
            }
            bottomSheetBehavior.state == STATE_EXPANDED -> {
                bottomSheetBehavior.state = STATE_COLLAPSED
            }
            else -> {
                // The widget flag is raised only on the graph's start destination, before the
                // default back handling runs.
                if (navController.currentDestination?.id == navController.graph.startDestinationId) {
                    RadioWidgetNavigation.isBackNavigation = true
                }
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The count defaults to 0, so the first stored value is 1.
        val sessionCount = session.userPreferences.sharedPreferences.getInt("sessionCount", 0) + 1
        val countEditor = session.userPreferences.editor
        countEditor.putInt("sessionCount", sessionCount)
        countEditor.apply()
        // updatedVersion copies firstLaunch, which is false when it has never been stored.
        val firstOpen: Boolean = session.userPreferences.sharedPreferences.getBoolean("firstLaunch", false)
        val versionEditor = session.userPreferences.editor
        versionEditor.putBoolean("updatedVersion", firstOpen)
        versionEditor.apply()
        // Only extras and data URIs are handled here; audio links are handled in onNewIntent.
        handleDeeplink(intent)
        convert = Convert()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.syncBannerView.release()
    }

    /**
     * A new intent goes through the same routing as the launching one, and then through audio
     * handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeeplink(intent)
        handleAudioDeeplink(intent)
    }

    override fun onPause() {
        super.onPause()
        // The analytics lifecycle collection and the sync banner are paused and resumed in pairs
        // with onResume.
        Config.pauseCollectingLifecycleData()
        binding.syncBannerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Analytics
        Config.collectLifecycleData(this)
        binding.syncBannerView.onResume()
    }

    override fun onPaddingChanged(navigationBarSize: Int, navigationBarShowing: Boolean) {
        // While the bar shows, the top padding is cleared and its size remembered. For example,
        // showing with 48 sets the top to 0 and saves 48. A hidden report of 48 then restores the
        // smallSpacing padding, while a hidden report of 60 leaves the padding unchanged.
        binding.navHostContainer.let {
            if (navigationBarShowing) {
                it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom)
                savedPaddingTop = navigationBarSize
            } else if (savedPaddingTop == navigationBarSize) {
                it.setPadding(it.paddingLeft, it.resources.getDimensionPixelSize(R.dimen.smallSpacing), it.paddingRight, it.paddingBottom)
            }
        }
    }

    override fun openSection(section: SectionEntity) {
        // Opens programSectionDetail, a different destination from the programSectionsDetail used
        // by deeplinks, with a SectionEntry whose two flags are false.
        navController.navigate(
            R.id.programSectionDetail,
            entryArgBundle<SectionViewEntry>(SectionViewEntry.SectionEntry(false, section, false))
        )
    }
}
