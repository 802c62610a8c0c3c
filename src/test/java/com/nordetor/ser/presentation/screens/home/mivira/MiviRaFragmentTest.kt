package com.nordetor.ser.presentation.screens.home.mivira

import android.content.Intent
import android.view.View
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.media.source.MediaRepository
import app.player2.CacheStore
import app.programdetail.LastProgramViewHolder
import app.podcast.list.ContextualClickListener
import com.google.firebase.database.FirebaseDatabase
import com.nordetor.ser.HostStart
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogHolder
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.nordetor.ser.R
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.presentation.components.topBar.TopBar
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailTransition
import mivira.adapters.MiviRaSectionAdapter
import mivira.adapters.MiviRaProgramListAdapter
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The podcasts cover, a section's list and a podcast's detail, opened from the home. */
@RunWith(RobolectricTestRunner::class)
class MiviRaFragmentTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HomeScreens.closeServer(server)

    private fun podcastsTab(): Pair<com.nordetor.ser.presentation.screens.home.HomeActivity, MiviRaFragment> {
        val home = HomeScreens.open()
        home.binding.bottomNavigation.selectedItemId = 1
        HostStart.settle()
        return home to HomeScreens.current(home) as MiviRaFragment
    }

    /** The podcasts tab's "Historia" section, its list opened. */
    private fun historiaList(): Pair<com.nordetor.ser.presentation.screens.home.HomeActivity, MiviRaListFragment> {
        val (home, cover) = podcastsTab()
        cover.onSectionClick(cover.viewModel.sections.first { it.sectionName == "Historia" })
        HostStart.settle()
        return home to HomeScreens.current(home) as MiviRaListFragment
    }

    /** The podcasts tab's first original podcast, opened from its card. */
    private fun originalPodcast(): Pair<com.nordetor.ser.presentation.screens.home.HomeActivity, PodcastDetailFragment> {
        val (home, cover) = podcastsTab()
        val card = (cover.viewModel.miviRaState.value as MiviRaState.InitialState).suggestedSection
            .first { it.idSection == "originals" }.cards!!.first()
        (cover.binding!!.recyclerView.adapter as MiviRaSectionAdapter).openItem(card.cardId, card.type, card.programTitle, card.titleCarrusel)
        HostStart.settle()
        return home to HomeScreens.current(home) as PodcastDetailFragment
    }

    @Test
    fun aPodcastsAudioDownloadsFromItsMenu() {
        val (home, detail) = originalPodcast()
        // The first audio of the list (the newest stands above it as the last programme).
        val audio = detail.viewModel.getUpdateState().listOfLastPodcast[1]
        detail.showItemMenu(audio)
        HostStart.settle(1)
        val sheet = detail.childFragmentManager.findFragmentByTag("audio_menu") as ContextualDialogTransition
        val list = sheet.requireView() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The menu's first row runs its own click (ContextualClickListener kind 3), which saves the audio on the device.
        val row = list.findViewHolderForAdapterPosition(0) as ContextualDialogHolder
        ContextualClickListener(3, row, sheet.currentEntry().listItem[0]).onClick(row.itemView)
        HostStart.settle(3)
        // The list's row hears the outcome through PodcastProgressHandler; the audio is on the device.
        assertEquals(DownloadProgressEntity.DownloadStatus.SUCCESS, audio.progressDownload.value!!.status)
        val repository = GlobalContext.get().get<MediaRepository>()
        val media = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }
        assertEquals(listOf(audio.audioId), media.map { it.id })
        // The home's top message shows it (its banner slides in with the text).
        val banner = home.binding.topMessage
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.coordinatorRoot)!!.visibility)
        assertEquals(home.getString(R.string.download_file), banner.findViewById<android.widget.TextView>(R.id.messageText)!!.text.toString())
        runBlocking(Dispatchers.IO) { repository.delete(media) }
    }

    /** The podcast's "participa" menu opens with its share row. */
    @Test
    fun aPodcastsParticipateMenuOpensWithItsShareRow() {
        val (_, detail) = originalPodcast()
        detail.viewModel.events.value = PodcastDetailTransition.ShowParticipateMenu
        HostStart.settle(1)
        val sheet = detail.childFragmentManager.findFragmentByTag("participa_menu") as ContextualDialogTransition
        assertEquals(listOf(ContextualDialogTransition.ContextualAction.SHARE), sheet.currentEntry().listItem.map { it.entityType })
    }

    /** The newest audio stands above the list as the last programme; its download icon's menu keeps it on the device (DownloadProgressCallback kind 4). */
    @Test
    fun aPodcastsLastProgrammeDownloadsFromItsRow() {
        val (_, detail) = originalPodcast()
        val list = detail.binding!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<LastProgramViewHolder>().single()
        assertEquals(detail.viewModel.getUpdateState().listOfLastPodcast.first().audioName, row.binding.subtitleText.text.toString())
        row.binding.downloadProgress.findViewById<View>(R.id.ivDownload)!!.performClick()
        HostStart.settle(1)
        (detail.childFragmentManager.findFragmentByTag("lastprogram_menu")!!.requireView() as RecyclerView).getChildAt(0).performClick()
        HostStart.settle(3)
        val last = detail.viewModel.lastProgram!!
        assertEquals(DownloadProgressEntity.DownloadStatus.SUCCESS, last.progressDownload.value!!.status)
        val repository = GlobalContext.get().get<MediaRepository>()
        val media = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }
        assertEquals(listOf(last.id), media.map { it.id })
        runBlocking(Dispatchers.IO) { repository.delete(media) }
    }

    @Test
    fun thePodcastsTabShowsTheCoverAndAPodcastCardOpensItsDetail() {
        val (home, cover) = podcastsTab()
        val rows = (cover.viewModel.miviRaState.value as MiviRaState.InitialState).suggestedSection
        assertEquals(listOf("Originales", "Actualidad", "Deportes", "Humor", "Historia"), rows.drop(1).map { it.sectionName })
        // The list shows the title and the server's first sections with their podcasts.
        assertEquals(listOf("Podcasts", "Originales", "Marta Ríos", "Fútbol y Tiza"), HomeScreens.texts(cover.view).take(4))
        val card = rows.first { it.idSection == "originals" }.cards!!.first()
        (cover.binding!!.recyclerView.adapter as MiviRaSectionAdapter).openItem(card.cardId, card.type, card.programTitle, card.titleCarrusel)
        HostStart.settle()
        val detail = HomeScreens.current(home)
        assertTrue(detail is PodcastDetailFragment)
        assertTrue(HomeScreens.texts(detail.view).contains("Fútbol y Tiza"))
    }

    @Test
    fun aPodcastsDetailAsksForItsStickyAdAndHidesItWithNoFill() {
        val (_, detail) = originalPodcast()
        // The programme-detail ad slots (settings/ads/program_detail_ser) reach the screen as its Sticky state.
        val sticky = detail.binding!!.stickyView
        assertEquals("/ser/program_detail_ser", sticky.adUnit)
        assertEquals(View.GONE, sticky.visibility)
    }

    /** The originals' OmniStudio and cross-podcast cards open their web page outside the app. */
    @Test
    fun anExternalCardOpensItsWebPage() {
        val (home, cover) = podcastsTab()
        val cards = (cover.viewModel.miviRaState.value as MiviRaState.InitialState).suggestedSection.first { it.idSection == "originals" }.cards!!
        val pages = listOf("OSPROGRAM", "CROSSPODCAST").map { type ->
            val card = cards.first { it.type == type }
            (cover.binding!!.recyclerView.adapter as MiviRaSectionAdapter).openItem(card.cardId, card.type, card.programTitle, card.titleCarrusel)
            HostStart.settle(1)
            shadowOf(home).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }
        }
        assertEquals(listOf("https://media.api.example/podcasts/misterios-de-la-historia", "https://media.api.example/podcasts/hoy-por-la-manana-la-entrevista"), pages)
    }

    @Test
    fun aSectionOpensItsListOfPodcastsAndACardItsDetail() {
        val (home, list) = historiaList()
        assertEquals(listOf("Crónicas del Sur"), list.adapter.cards.map { it.programTitle })
        list.navigateToCard(list.adapter.cards.first())
        HostStart.settle()
        assertEquals(R.id.programDetail, home.navController.currentDestination!!.id)
    }

    /** A section whose ads answer with none (the failure path, no ad) still shows its list. */
    @Test
    fun aSectionWithoutAdsStillShowsItsList() {
        val (_, list) = historiaList()
        list.viewModel.failureAds(ErrorEntity.BodyNull)
        HostStart.settle()
        assertEquals(listOf("Crónicas del Sur"), list.adapter.cards.map { it.programTitle })
    }

    /** A section's sticky ad asks with the section's key, its name in lower case, on its first page and on a later one. */
    @Test
    fun aSectionsStickyAdCarriesTheSectionsKey() {
        val (_, list) = historiaList()
        assertEquals("historia", list.binding!!.adView.customParams["pbskey"])
        list.viewModel.getData(list.viewModel.myPage)
        HostStart.settle()
        assertTrue(list.adapter.cards.any { it.programTitle == "Leyendas del Sur" })
        assertEquals("historia", list.binding!!.adView.customParams["pbskey"])
    }

    /**
     * At the list's end (the scroll listener's request) a page with nothing to add yet (its one programme waits for a
     * pair) is followed by the next page, and with no ads the fetched cards alone are added.
     */
    @Test
    fun aSectionsNextPageFollowsAPageWithNothingToAddAndShowsWithoutAds() {
        val (_, list) = historiaList()
        FirebaseDatabase.getInstance().getReference("settings/ads/categories").removeValue()
        HostStart.settle(1)
        list.viewModel.getData(list.viewModel.myPage)
        HostStart.settle()
        assertEquals(listOf("Crónicas del Sur", "Cuentos del Silencio", "Leyendas del Sur"), list.adapter.cards.map { it.programTitle })
    }

    /** An interest carousel's header opens the programme its cards show, with its episodes. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    fun anInterestsHeaderOpensItsProgramme() {
        val (home, cover) = podcastsTab()
        val rv = cover.binding!!.recyclerView
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<MiviRaSectionAdapter.CarouselSectionViewHolder>()
            .first { it.section!!.sectionName == "Deportes" }.binding.divider.performClick()
        HostStart.settle()
        assertTrue(HomeScreens.texts((HomeScreens.current(home) as ProgramDetailFragment).view).containsAll(listOf("El Larguero Nocturno", "Jugada a Jugada: episodio 5")))
    }

    @Test
    fun withoutItsServerTheCoverShowsTheErrorMessageAndNoRows() {
        val home = HomeScreens.open()
        server.stop()
        home.binding.bottomNavigation.selectedItemId = 1
        HostStart.settle()
        val cover = HomeScreens.current(home) as MiviRaFragment
        assertNull(cover.childFragmentManager.findFragmentByTag("loading"))
        assertNotNull(cover.topMessage.parent)
        assertEquals(0, cover.binding!!.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theDrawersStationOpensItsProgrammeList() {
        val home = HomeScreens.open()
        val stations = home.binding.stationsList
        stations.measure(0, 0); stations.layout(0, 0, 1000, 1000)
        stations.getChildAt(0).performClick()
        HostStart.settle()
        val list = HomeScreens.current(home) as MiviRaProgramListFragment
        assertEquals(R.id.program, home.navController.currentDestination!!.id)
        val rv = list.binding!!.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // A programme's card opens its detail (ItemClickListener kind 6).
        val row = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<MiviRaProgramListAdapter.ProgramViewHolder>().first()
        row.binding.cardView.performClick()
        HostStart.settle()
        assertTrue(HomeScreens.texts((HomeScreens.current(home) as ProgramDetailFragment).view).contains((row.binding.overlayView as android.widget.TextView).text.toString()))
    }

    @Test
    fun thePodcastsTopBarOpensTheSettings() {
        val (home, cover) = podcastsTab()
        (cover.binding!!.topBar as TopBar).binding.endButton.performClick()
        HostStart.settle(1)
        assertEquals(R.id.settingsFragment, home.navController.currentDestination!!.id)
    }

    /** The header's play plays the podcast's audios from the newest; reload asks the server again and reports it lost. */
    @Test
    fun aPodcastsPlayPlaysItsNewestAudioAndReloadReportsALostServer() {
        val (home, detail) = originalPodcast()
        detail.binding!!.playButton.performClick()
        HostStart.settle(3)
        val controller = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        assertEquals(detail.viewModel.getUpdateState().listOfLastPodcast.first().audioName, controller.metadata.description.title.toString())
        server.stop()
        // A pull on the detail (the layout's refresh listener), not a click.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(detail.binding!!.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        HostStart.settle(2)
        assertEquals("Error inesperado, inténtelo de nuevo más tarde.", home.binding.topMessage.findViewById<android.widget.TextView>(R.id.messageText)!!.text.toString())
    }

    /** Following a podcast asks about its alerts; following it again unfollows it. */
    @Test
    fun aPodcastsFollowButtonFollowsAndUnfollows() {
        val (home, detail) = originalPodcast()
        val follow = detail.binding!!.subscriptionButton
        follow.performClick()
        HostStart.settle(1)
        assertNotNull(detail.childFragmentManager.findFragmentByTag("push_dialog"))
        assertEquals("Dejar de seguir", follow.text)
        follow.performClick()
        HostStart.settle(1)
        assertEquals("Seguir", follow.text)
    }
}
