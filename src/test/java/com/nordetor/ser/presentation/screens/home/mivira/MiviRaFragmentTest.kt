package com.nordetor.ser.presentation.screens.home.mivira

import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import mivira.adapters.MiviRaSectionAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 33, 34 and 37: the podcasts cover, a section's list and a podcast's detail, opened from the home. */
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
    fun aSectionOpensItsListOfPodcastsAndACardItsDetail() {
        val (home, cover) = podcastsTab()
        cover.onSectionClick(cover.viewModel.sections.first { it.sectionName == "Historia" })
        HostStart.settle()
        val list = HomeScreens.current(home) as MiviRaListFragment
        assertEquals(listOf("Misterios de la Historia"), list.adapter.cards.map { it.programTitle })
        list.navigateToCard(list.adapter.cards.first())
        HostStart.settle()
        assertEquals(R.id.programDetail, home.navController.currentDestination!!.id)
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
        assertTrue(list.binding!!.recyclerView.adapter!!.itemCount > 0)
    }
}
