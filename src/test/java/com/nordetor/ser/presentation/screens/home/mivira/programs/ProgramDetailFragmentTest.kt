package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: a programme link opens the programme's detail with its episodes. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailFragmentTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HomeScreens.closeServer(server)

    @Test
    fun aProgrammeLinkShowsTheProgrammeAndItsEpisodes() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        val shown = HomeScreens.texts(detail.view)
        assertTrue(shown.contains("Hoy por la Mañana"))
        assertTrue(shown.contains("La Tertulia: episodio 5"))
    }

    /** Job 51: the last programme's menu row "Escuchar en el coche" opens car mode. */
    @Test
    fun theCarRowOpensCarMode() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // The first row with a menu is the last programme's.
        detail.requireView().findViewById<RecyclerView>(com.nordetor.ser.R.id.recyclerView)!!.children
            .map { (it as ViewGroup).getChildAt(it.childCount - 1) }.first { it.visibility == View.VISIBLE }.performClick()
        HostStart.settle(1)
        val menu = detail.childFragmentManager.findFragmentByTag("lastprogram_menu")!!.requireView() as RecyclerView
        menu.children.first { HomeScreens.texts(it).contains("Escuchar en el coche") }.performClick()
        HostStart.settle(1)
        assertTrue(HomeScreens.current(home) is PlayerCardModeFragment)
    }

    @Test
    fun anUnknownProgrammeShowsNothingOfAnother() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p404")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        assertFalse(HomeScreens.texts(detail.view).any { it.contains("episodio") })
    }
}
