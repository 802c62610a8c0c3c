/*
 * Each test sets the stub server's GEO_BLOCKED property to one audio id, plays that audio from a
 * detail screen and checks the fragment the detail adds under the tag "geoBocked_dialog". A
 * podcast detail must show GeoBlockedDialog and a programme detail BottomSheetGeoBlockedDialog.
 * tearDown clears the property before the server closes, so a refused id does not carry into the
 * next test.
 */
package com.nordetor.ser.presentation.components.dialog.botomSheetDialog

import android.view.ViewGroup
import androidx.core.view.children
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import mivira.adapters.MiviRaSectionAdapter
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** Audio that the streaming provider refuses here (its error 213) opens the geo-block dialog. */
@RunWith(RobolectricTestRunner::class)
class GeoBlockedDialogTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        System.clearProperty(StubServer.GEO_BLOCKED)
        HomeScreens.closeServer(server)
    }

    @Test
    fun aPodcastsGeoBlockedAudioOpensTheDialogOnItsDetail() {
        val home = HomeScreens.open()
        // Bottom navigation item 1 must be the tab whose screen is MiviRaFragment; the cast below
        // fails otherwise.
        home.binding.bottomNavigation.selectedItemId = 1
        HostStart.settle()
        val cover = HomeScreens.current(home) as MiviRaFragment
        // The state must already be InitialState with a section "originals" holding at least one
        // card; the cast, first() and !! throw otherwise.
        val card = (cover.viewModel.miviRaState.value as MiviRaState.InitialState).suggestedSection
            .first { it.idSection == "originals" }.cards!!.first()
        (cover.binding!!.recyclerView.adapter as MiviRaSectionAdapter).openItem(card.cardId, card.type, card.programTitle, card.titleCarrusel)
        HostStart.settle()
        val detail = HomeScreens.current(home) as PodcastDetailFragment
        // The refused id is taken from the loaded detail, its first latest podcast, so it matches
        // whatever the stub serves; it is set only after the detail has loaded.
        System.setProperty(StubServer.GEO_BLOCKED, detail.viewModel.updateLiveData.value!!.listOfLastPodcast.first().audioId)
        detail.binding!!.playButton.performClick()
        // Ten seconds of the app's clock, two more than the default, for the play request and the
        // refusal to reach the dialog.
        HostStart.settle(10)
        assertTrue(detail.childFragmentManager.findFragmentByTag("geoBocked_dialog") is GeoBlockedDialog)
    }

    /** The programme detail follows the player through its own observer (DispatchingCallback2 kind 21). */
    @Test
    fun aProgrammesGeoBlockedEpisodeOpensTheBottomSheetOnItsDetail() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        // The episode's row is found by its text, and its second child, index 1, is the view
        // clicked.
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // The stub's audio a4 is La Tertulia's episode 3.
        System.setProperty(StubServer.GEO_BLOCKED, "a4")
        (detail.binding!!.recyclerView.children.first { HomeScreens.texts(it).contains("La Tertulia: episodio 3") } as ViewGroup).getChildAt(1).performClick()
        // settleUntil checks for the dialog after each second of the app's clock, up to 10, so a
        // slow machine does not fail a fixed wait.
        HostStart.settleUntil { detail.childFragmentManager.findFragmentByTag("geoBocked_dialog") != null }
        assertTrue(detail.childFragmentManager.findFragmentByTag("geoBocked_dialog") is BottomSheetGeoBlockedDialog)
    }
}
