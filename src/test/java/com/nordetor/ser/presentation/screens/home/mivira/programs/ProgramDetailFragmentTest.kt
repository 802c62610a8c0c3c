package com.nordetor.ser.presentation.screens.home.mivira.programs

import com.nordetor.ser.HostStart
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

    @Test
    fun anUnknownProgrammeShowsNothingOfAnother() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p404")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        assertFalse(HomeScreens.texts(detail.view).any { it.contains("episodio") })
    }
}
