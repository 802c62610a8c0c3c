/*
 * Drives HomeActivity under Robolectric against the stub server that HostStart starts for each
 * test. Each test sets up the app's providers and online state and builds the activity in one of
 * three ways: directly, from the splash's next intent, or through HomeScreens.open. After letting
 * HostStart settle, it reads the navigation controller's destination, the cover fragment's
 * submitted rows, or the next activity the shadow recorded. Links arrive either as a "deeplink"
 * extra or as an ACTION_VIEW uri. The first comes through the launch intent and later ones through
 * newIntent on the same controller, so the destination checks run in sequence on one activity.
 */
package com.nordetor.ser.presentation.screens.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import androidx.recyclerview.widget.ListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import app.player2.CacheStore
import app.player.PlayStreaming
import app.player.PlayStreamingInvoke
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import result.Result
import org.koin.core.context.GlobalContext
import server.StubData
import app.bradenia.LiveMainViewHolder
import app.calrerio.ScrollRequest
import app.focus.FocusIndicatorsBus
import app.radiostation.DEFAULT_RADIO_STATION
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import org.junit.Test
import androidx.core.view.GravityCompat
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import ui.calrerio.carousel.VideoCarouselViewHolder
import ui.calrerio.carousel.VideoItemViewHolder
import videoplayer.VideoPlayerHolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The home shell, the links that open into it, and its cover. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server here, and
     * tearDown hands it to HostStart.stop even if the test already stopped it.
     */
    private val server: StubServer = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = HostStart.stop(server)

    private fun texts(v: View): List<String> = when {
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A push open: HomeActivity started with the push's intent, on a phone that is online. */
    private fun home(intent: Intent): ActivityController<HomeActivity> {
        // Providers and online state are set before buildActivity, so the setup pass already runs
        // with them.
        HostStart.providers(app)
        HostStart.online(app)
        // setClass keeps the caller's extras and data and only points the intent at HomeActivity,
        // so a bare Intent carrying just a deeplink extra still launches it.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent.setClass(app, HomeActivity::class.java)).setup()
        HostStart.settle(3)
        return controller
    }

    @Test
    fun aReturningUserGetsTheHomeWithItsCover() {
        // Marks the cover's tutorial as seen before the splash runs; commit writes synchronously,
        // so the flag is stored before setup reads preferences.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("tutorialCalreRio", true).commit()
        HostStart.providers(app)
        HostStart.online(app)
        val splash = Robolectric.buildActivity(FakeSplashActivity::class.java).setup().get()
        HostStart.settle()
        // Robolectric does not follow startActivity, so the splash's next started intent is taken
        // from its shadow and used to build HomeActivity with whatever extras the splash put in
        // it.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        HostStart.settle(4)

        // single() fails if the activity holds anything other than exactly one NavHostFragment.
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.homeContainer, nav.navController.currentDestination!!.id)
        // The bottom bar is the remote config's four items.
        val menu = home.binding.bottomNavigation.menu
        assertEquals(listOf("Inicio", "Podcasts", "Noticias", "Mi radio"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // The cover is filled from the server.
        val cover = nav.childFragmentManager.primaryNavigationFragment as CalreRioFragment
        // currentList is the list last submitted to the ListAdapter, so these checks see the rows
        // the cover produced after settling, whether or not they are laid out.
        val rows = (cover.binding!!.calreRioRecycler.adapter as ListAdapter<*, *>).currentList
        assertTrue(rows.any { it is CalreRioRecyclerModel.Live.Main })
        // The schedule row stands under the live rows on every cover with blocks.
        assertTrue(rows[rows.indexOfLast { it is CalreRioRecyclerModel.Live } + 1] is CalreRioRecyclerModel.Schedule.Content)
        assertTrue(rows.any { it is CalreRioRecyclerModel.SerNews.Content && it.news.isNotEmpty() })
        assertTrue(rows.any { it is CalreRioRecyclerModel.SerCantMiss.Content && !it.podcasts.isNullOrEmpty() })
        // The station's own podcasts and programmes.
        assertEquals(listOf("Hoy por la Mañana: la entrevista", "Fútbol y Tiza", "Hoy por la Mañana", "El Larguero Nocturno"),
            rows.filterIsInstance<CalreRioRecyclerModel.LocalPodcasts.Content>().single().cards!!.map { it.programTitle })
        // The most listened audio as a featured audio, and a video carousel per programme with videos.
        assertTrue(rows.any { it is CalreRioRecyclerModel.SerFeaturedAudio.Content && it.items.single().audioName.isNotEmpty() })
        // A tells-you carousel per tagged section: the audio of its tag as a card.
        assertTrue(rows.any { it is CalreRioRecyclerModel.SerTellsYou.Content && it.items.single().card.name.isNotEmpty() })
        // The "tells you" tabs: one per tagged section, named as its carousel.
        assertEquals(rows.filterIsInstance<CalreRioRecyclerModel.SerTellsYou.Content>().map { it.headerTitle }, cover.tabList.tabs.map { it.name })
        // Compared as a set, so the carousels' order and any title repeated across programmes do
        // not matter.
        assertEquals(setOf("Entrevista en el estudio", "Resumen de la jornada"),
            rows.filterIsInstance<CalreRioRecyclerModel.VideoCarrusel.Content>().flatMap { it.items!!.map { v -> v.title } }.toSet())
        // The news in 3 minutes: the station's bulletins of the day.
        assertEquals(3, rows.filterIsInstance<CalreRioRecyclerModel.NewsIn3Minutes.Content>().single().items!!.count { it.audioName.startsWith("Boletín") })

    }

    @Test
    fun withoutItsServerTheCoverShowsNoSectionsAndTheHomeStays() {
        // The server is stopped before the activity is built, so every cover request fails from
        // the start.
        server.stop()
        val home = home(Intent()).get()
        assertEquals(R.id.homeContainer, home.navController.currentDestination!!.id)
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val cover = nav.childFragmentManager.primaryNavigationFragment as CalreRioFragment
        val rows = (cover.binding!!.calreRioRecycler.adapter as ListAdapter<*, *>).currentList
        // Only the news and cannot-miss blocks are checked as absent; other rows may still be
        // present.
        assertTrue(rows.none { it is CalreRioRecyclerModel.SerNews.Content || it is CalreRioRecyclerModel.SerCantMiss.Content })
    }

    @Test
    fun aPullReloadsTheCoverItsServerLeftEmpty() {
        server.stop()
        val cover = HomeScreens.current(home(Intent()).get()) as CalreRioFragment
        val rows = { (cover.binding!!.calreRioRecycler.adapter as ListAdapter<*, *>).currentList }
        assertTrue(rows().none { it is CalreRioRecyclerModel.SerNews.Content })
        // A fresh server is started only after the cover came up empty, so only the pull can fill
        // it; the test stops this one itself at the end.
        val again = HostStart.server()
        // The pull reaches the listener the cover set on its pull-to-refresh layout.
        val swipe = cover.binding!!.swipeRefresh
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection reads it to call onRefresh directly instead of simulating a drag.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // The spinner is set on by hand, as a drag would, so the later false check shows that the
        // cover's own code cleared it.
        swipe.isRefreshing = true
        pull.onRefresh()
        HostStart.settle(4)
        assertTrue(rows().any { it is CalreRioRecyclerModel.SerNews.Content && it.news.isNotEmpty() })
        // The spinner stops when the cover's ad slots arrive (the ad answers no fill); a pull on the loaded cover reloads it too.
        assertEquals("/0000/stub/app/ser/ser_now", rows().filterIsInstance<CalreRioRecyclerModel.Ad.Content>().single().advertisement.android)
        assertTrue(!swipe.isRefreshing)
        // The row classes of the loaded cover, compared after a second pull, so a reload that
        // changes the kinds or order of the blocks fails.
        val loaded = rows().map { it::class }
        swipe.isRefreshing = true
        pull.onRefresh()
        HostStart.settle(4)
        assertTrue(!swipe.isRefreshing)
        assertEquals(loaded, rows().map { it::class })
        again.stop()
    }

    @Test
    fun aVideoOfTheCarouselPlaysInTheVideoPlayer() {
        val home = HomeScreens.open()
        val rv = (HomeScreens.current(home) as CalreRioFragment).binding!!.calreRioRecycler
        val row = (rv.adapter as ListAdapter<*, *>).currentList.indexOfFirst { it is CalreRioRecyclerModel.VideoCarrusel.Content }
        // Scrolling and settling bind the carousel row; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the cast would then fail.
        rv.scrollToPosition(row)
        HostStart.settle(1)
        val carousel = (rv.findViewHolderForAdapterPosition(row) as VideoCarouselViewHolder).binding.recyclerView
        (carousel.findViewHolderForAdapterPosition(0) as VideoItemViewHolder).binding.thumbnail.performClick()
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // VideoPlayerHolder.entry is what the click left for the player; single() requires exactly
        // one video in it.
        assertTrue(VideoPlayerHolder.entry!!.videos.single().url.endsWith(".mp4"))
    }

    @Test
    fun pushLinksOpenTheirScreens() {
        // A launch link with no scheme, given only as a deeplink extra, still lands on the news
        // detail.
        val home = home(Intent().putExtra("deeplink", "news?id=n1"))
        val nav = home.get().navController
        assertEquals(R.id.serNewsDetailFragment, nav.currentDestination!!.id)

        // A section link with no id and a tab link the bar does not know leave the screen as it is.
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://section?name=x")))
        home.newIntent(Intent().putExtra("deeplink", "app://weather"))
        assertEquals(R.id.serNewsDetailFragment, nav.currentDestination!!.id)

        // The same link shapes work whether they come as a view uri or as a deeplink extra.
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://program?id=p1")))
        assertEquals(R.id.programDetail, nav.currentDestination!!.id)
        // A section link with an id opens the programme sections, unlike the name-only one above.
        home.newIntent(Intent().putExtra("deeplink", "app://section?id=p1"))
        assertEquals(R.id.programSectionsDetail, nav.currentDestination!!.id)
        home.newIntent(Intent().putExtra("deeplink", "app://home"))
        assertEquals(R.id.homeContainer, nav.currentDestination!!.id)
        home.newIntent(Intent().putExtra("deeplink", "app://news"))
        assertEquals(R.id.serNewsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun anAudioLinkPlaysItsAudioInTheMiniPlayerAndOneWithoutEqualsSignFails() {
        // An empty intent, so the home starts on the cover with nothing playing.
        val home = home(Intent())
        // The mini player stands below the screen until something plays, then slides in.
        assertTrue(home.get().binding.playerView.translationY > 0f)
        home.newIntent(Intent().putExtra("deeplink", "app://audio?id=a3"))
        HostStart.settle(3)
        assertEquals(0f, home.get().binding.playerView.translationY)
        // The media controller of the player's current connection; each !! fails the test if
        // nothing connected.
        val player = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        // The session's title must equal the stub audio's name, which ties the link's id to what
        // actually plays.
        assertEquals(StubData.audio("a3")!!.name, player.metadata.description.title.toString())
        // The id is read after the first '=': a link without one fails as the code's split does.
        assertThrows(IndexOutOfBoundsException::class.java) { home.newIntent(Intent().putExtra("deeplink", "app://audio?id")) }
        // Playback is unbound here, because this class's tearDown only stops the server.
        HostStart.unbind()
    }

    @Test
    fun backCollapsesAnExpandedPlayerAndTheHomeStays() {
        val home = HomeScreens.open()
        val sheet = BottomSheetBehavior.from(home.binding.playerView)
        // A tap on the collapsed mini player expands its bottom sheet.
        home.binding.playerView.performClick()
        HostStart.settle(1)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        // Back is taken by the expanded sheet first: it collapses, the activity does not finish,
        // and the destination stays the cover.
        home.onBackPressed()
        HostStart.settle(1)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        assertTrue(!home.isFinishing && home.navController.currentDestination!!.id == R.id.homeContainer)
    }

    @Test
    fun backFromALinkedScreenReturnsToTheCover() {
        val home = home(Intent().putExtra("deeplink", "news?id=nw1")).get()
        assertEquals(R.id.serNewsDetailFragment, home.navController.currentDestination!!.id)
        // The linked screen was the launch destination, yet back lands on homeContainer rather
        // than leaving the home.
        home.onBackPressed()
        assertEquals(R.id.homeContainer, home.navController.currentDestination!!.id)
    }

    @Test
    fun theLiveRowNamesTheStationAndItsHeaderChangesStation() {
        val home = HomeScreens.open()
        val cover = HomeScreens.current(home) as CalreRioFragment
        val rv = cover.binding!!.calreRioRecycler
        // Row 0 is scrolled to and settled so the live row is attached; its holder is then
        // searched among the attached children, and single() requires exactly one.
        rv.scrollToPosition(0)
        HostStart.settle(1)
        val live = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<LiveMainViewHolder>().single()
        // A user without a stored station has the default one.
        assertEquals(DEFAULT_RADIO_STATION.name, live.binding.tvHeader.text.toString())
        // The header click starts the station chooser, read from the shadow's next started
        // activity.
        live.binding.tvHeader.performClick()
        HostStart.settle(1)
        assertEquals(RenraRiaActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
    @Test
    fun theTourScrollsTheCoverToTheElementItPointsAt() {
        val cover = HomeScreens.current(HomeScreens.open()) as CalreRioFragment
        val rv = cover.binding!!.calreRioRecycler
        // Starting from the last row means the tour step further down has to scroll back for the
        // live row to come to the top.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        HostStart.settle(1)
        // The tour's end (-1) only hides the card controls; a step scrolls to the live row and marks it.
        FocusIndicatorsBus.events.value = ScrollRequest(-1, R.layout.focus_indicator)
        HostStart.settle(1)
        // After -1, the first attached child is still past position 0, so the tour's end did not
        // scroll the list.
        assertTrue(rv.getChildAdapterPosition(rv.getChildAt(0)) > 0)
        FocusIndicatorsBus.events.value = ScrollRequest(0, R.layout.focus_indicator)
        HostStart.settle(1)
        // After step 0, the first attached child is the live row, and it is selected as the tour's
        // mark.
        assertTrue(rv.getChildViewHolder(rv.getChildAt(0)) is LiveMainViewHolder && rv.getChildAt(0).isSelected)
    }
    @Test
    fun theCoverKnowsTheLowDelayOfTheStreamThatPlays() {
        val cover = HomeScreens.current(HomeScreens.open()) as CalreRioFragment
        // The station plays with low delay 1, as the cover's live card plays it; the cover's
        // low-delay dialog then opens at that choice.
        val streaming = GlobalContext.get().get<PlayStreaming>()
        // first() takes a single emission of the live data; the cast fails unless that emission is
        // a success.
        val live = runBlocking { streaming.source.getLiveData("001000", null).first() } as Result.SuccessState
        // runBlocking waits for the invoke to return, and the settle afterwards lets the cover
        // observe the new stream.
        runBlocking { PlayStreamingInvoke(live.data, streaming, "Radio", 0, 1).invoke() }
        HostStart.settle(3)
        assertEquals(1, cover.viewModel.lowDelaySelection)
        HostStart.unbind()
    }

    @Test
    fun theCoverTopBarOpensTheSettings() {
        val home = HomeScreens.open()
        (HomeScreens.current(home) as CalreRioFragment).binding!!.topBar.binding.endButton.performClick()
        HostStart.settle(1)
        assertEquals(R.id.settingsFragment, home.navController.currentDestination!!.id)
    }

    /** The drawer's interests are the podcast cover's; one opens its podcast programmes in the section list, whose card opens its programme. */
    @Test
    fun theDrawersInterestOpensItsPodcasts() {
        val home = HomeScreens.open()
        // This sets the item id 1, not an index; the drawer's interests are read after that screen
        // settles.
        home.binding.bottomNavigation.selectedItemId = 1
        HostStart.settle()
        val interests = home.binding.interestsList
        // Measured and laid out by hand in a 1000 by 1000 box so the interest rows exist as
        // children to read and click; measure(0, 0) passes UNSPECIFIED specs.
        interests.measure(0, 0); interests.layout(0, 0, 1000, 1000)
        assertEquals(listOf("Actualidad", "Deportes", "Humor", "Historia"), HomeScreens.texts(interests))
        // Child 1 is the second interest, "Deportes", which the list's toolbar title then shows.
        interests.getChildAt(1).performClick()
        HostStart.settle()
        val list = HomeScreens.current(home) as MiviRaListFragment
        assertEquals("Deportes", list.binding!!.collapsingToolbar.title.toString())
        assertEquals(listOf("El Larguero Nocturno"), list.adapter.cards.map { it.programTitle })
        val rv = list.binding!!.recyclerView
        // Exact specs of 1080 by 1920 make the recycler lay out its cards so a holder can be
        // clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<mivira.adapters.MiviRaListAdapter.PodcastViewHolder>()
            .single().binding.cardView.performClick()
        HostStart.settle()
        // The texts of whichever fragment the click navigated to; the cast fails if it is not the
        // programme detail.
        val shown = HomeScreens.texts((HomeScreens.current(home) as com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment).view)
        assertTrue(shown.containsAll(listOf("El Larguero Nocturno", "Jugada a Jugada: episodio 5")))
    }

    /** Back closes an open drawer before anything else; its "all programmes" row lists every programme. */
    @Test
    fun theDrawersAllProgrammesRowListsEveryProgramme() {
        val home = HomeScreens.open()
        // false opens the drawer without animation, so isDrawerOpen is already true on the next
        // line.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Back only closes the open drawer, so the activity does not finish.
        home.onBackPressed()
        assertTrue(!home.isFinishing)
        home.binding.drawerAllPrograms.performClick()
        HostStart.settle()
        assertEquals(R.id.program, home.navController.currentDestination!!.id)
        val list = HomeScreens.current(home) as MiviRaProgramListFragment
        // containsAll requires every stub programme name to be shown; other texts may appear too.
        assertTrue(HomeScreens.texts(list.view).containsAll(StubData.programs.map { it.name }))
    }
}
