/*
 * Tests search from the home's podcasts cover. search() taps MiviRaFragment's header, types a
 * query into SearchDialog and returns the SearchFragment the home then shows. programs() selects
 * the second tab to reach SearchProgramFragment, and searchAgain() reopens the dialog from the
 * results' icon to send a new query. The results and their pages come from the server started for
 * each test instance. drag() swipes a list to its end so it asks for further pages.
 */
package com.nordetor.ser.presentation.screens.searcher

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.searcher.listen.audios.SearchAudiosFragment
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog
import com.nordetor.ser.presentation.screens.searcher.search.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from the podcasts cover's header, its result tabs and a result's programme. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HostStart.stop(server)

    /** Opens the search as the podcasts cover opens it and submits [query] in its dialog. */
    private fun search(query: String): Pair<HomeActivity, SearchFragment> {
        val home = HomeScreens.open()
        // Selecting menu item 1 must show MiviRaFragment, because the next line casts to it.
        home.binding.bottomNavigation.selectedItemId = 1
        HostStart.settle()
        (HomeScreens.current(home) as MiviRaFragment).binding!!.layout.performClick()
        HostStart.settle(2)
        // The cast fails the test if the header click did not open SearchDialog.
        val dialog = HomeScreens.current(home) as SearchDialog
        dialog.binding!!.searchField.setText(query)
        dialog.binding!!.buttonSearch.performClick()
        HostStart.settle()
        return home to HomeScreens.current(home) as SearchFragment
    }

    /** The programmes tab, shown. */
    private fun programs(search: SearchFragment): SearchProgramFragment {
        // Tab index 1 holds SearchProgramFragment. single() fails if the child manager holds none
        // or more than one.
        search.binding!!.tab.getTabAt(1)!!.select()
        HostStart.settle(2)
        return search.childFragmentManager.fragments.filterIsInstance<SearchProgramFragment>().single()
    }

    /** A new query from the open search's icon. */
    private fun searchAgain(home: HomeActivity, search: SearchFragment, query: String) {
        search.binding!!.searchIcon.performClick()
        HostStart.settle(2)
        (HomeScreens.current(home) as SearchDialog).setSearchText(query)
        HostStart.settle()
    }

    /** A finger drags the list up, as far as it goes. */
    private fun drag(list: View) = repeat(8) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        HostStart.settle(1)
    }

    @Test
    fun aQueryShowsTheServersProgrammesAndAResultOpensItsProgramme() {
        val (home, search) = search("larguero")
        // The episodes tab, shown first, follows the searched text.
        assertEquals("larguero", search.childFragmentManager.fragments.filterIsInstance<SearchAudiosFragment>().single().binding!!.title.text.toString())
        val list = programs(search).binding!!.recyclerView
        // Filtering the texts to that one title asserts that it appears exactly once in the list.
        assertEquals(listOf("El Larguero Nocturno"), HomeScreens.texts(list).filter { it == "El Larguero Nocturno" })
        // The click goes to the searchCardView inside the row. The section and podcast test
        // instead clicks the row's itemView.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.searchCardView)!!.performClick()
        HostStart.settle()
        assertEquals(R.id.programDetail, home.navController.currentDestination!!.id)
    }

    /** A result's type picks its screen: a section opens the section, a podcast the podcast. */
    @Test
    fun aSectionResultOpensItsSectionAndAPodcastResultItsPodcast() {
        // Each query opens the home anew through search(), then checks the destination the first
        // programme result leads to.
        for ((query, destination) in listOf("Leyendas" to R.id.programSectionsDetail, "Misterios" to R.id.podcastDetail)) {
            val (home, search) = search(query)
            programs(search).binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            HostStart.settle()
            assertEquals(destination, home.navController.currentDestination!!.id)
        }
    }

    @Test
    fun accentsMatchAQueryWithoutResultsShowsTheEmptyViewAndAnEmptyQuerySearchesNothing() {
        // An empty query leaves the programmes list with no items and keeps the empty view hidden.
        val (home, search) = search("")
        val tab = programs(search)
        assertEquals(0, tab.binding!!.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, tab.binding!!.emptyView.visibility)
        searchAgain(home, search, "Fútbol")
        // The accented query is checked in the view model's live data, whose search list must hold
        // only this programme.
        assertEquals(listOf("Fútbol y Tiza"), tab.viewModel.updateSearchLiveData.value!!.searchList.map { it.programName })
        searchAgain(home, search, "zzz")
        assertEquals(View.VISIBLE, tab.binding!!.emptyView.visibility)
        // With no results the list becomes INVISIBLE rather than GONE, while the empty view shows.
        assertEquals(View.INVISIBLE, tab.binding!!.recyclerView.visibility)
    }

    /** The episodes tab, shown first, lists the server's episodes for the query, ten a page, the next ones at the list's end. */
    @Test
    fun theEpisodesTabShowsTheServersEpisodesForTheQueryPageByPage() {
        val (_, search) = search("programa")
        val list = search.childFragmentManager.fragments.filterIsInstance<SearchAudiosFragment>().single().binding!!.recyclerView
        // The first page holds ten episodes. After dragging the total is 18, so the next load
        // added eight.
        assertEquals(10, list.adapter!!.itemCount)
        // Every text in the list must contain the query framed as " - programa ".
        assertTrue(HomeScreens.texts(list).all { it.contains(" - programa ") })
        drag(list)
        assertEquals(18, list.adapter!!.itemCount)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPagesUntilTheLast() {
        val (_, search) = search("a")
        val tab = programs(search)
        assertEquals(10, tab.binding!!.recyclerView.adapter!!.itemCount)
        drag(tab.binding!!.recyclerView)
        // The first page of ten grows to 13 and no further across all eight drags, so loading
        // stops after the last page.
        assertEquals(13, tab.binding!!.recyclerView.adapter!!.itemCount)
    }
}
