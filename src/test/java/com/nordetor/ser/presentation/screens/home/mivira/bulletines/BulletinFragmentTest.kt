/*
 * Drives the home screen under Robolectric against a stub server: the drawer's bulletins entry
 * opens BulletinFragment, the test reads the list's ad slot and three bulletin rows, then taps one
 * row's play button and checks the shared media controller. The server is created with each test
 * instance and stopped in tearDown. Each tap is followed by HostStart.settle before the views or
 * player are read.
 */
package com.nordetor.ser.presentation.screens.home.mivira.bulletines

import android.view.View
import android.widget.TextView
import app.player2.CacheStore
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeScreens
import org.junit.After
import app.bulletin.AdViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The daily bulletins, as the home opens them: the station's bulletins listed, a row's play plays it. */
@RunWith(RobolectricTestRunner::class)
class BulletinFragmentTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() {
        // The binding is released before the stub server is stopped, in that order.
        HostStart.unbind()
        HostStart.stop(server)
    }

    @Test
    fun listsTheStationsBulletinsAndPlaysOne() {
        val home = HomeScreens.open()
        home.binding.drawerBulletins.performClick()
        HostStart.settle(3)
        val screen = HomeScreens.current(home) as BulletinFragment
        val list = screen.binding!!.rvBulletins
        // The list's ad slot (no fill), then the user's station's three bulletins of the day, latest first.
        assertEquals("/ser/bulletins", (list.getChildViewHolder(list.getChildAt(0)) as AdViewHolder).binding.adContainer.adUnit)
        // Child 0 is the ad holder, so children 1 to 3 are the bulletin rows; for example,
        // titles[1] is "Boletín de las 13:00 · Radio Meseta".
        val titles = (1..3).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
        assertEquals(listOf("20:00", "13:00", "8:00").map { "Boletín de las $it · Radio Meseta" }, titles)
        // Child 2 is the second bulletin row, so the title expected to play is titles[1], not
        // titles[2].
        list.getChildAt(2).findViewById<View>(R.id.btPlay)!!.performClick()
        HostStart.settle(3)
        // The player is reached through the Koin-held CacheStore; each !! fails the test if no
        // connection or controller exists yet.
        val controller = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        assertEquals(titles[1], controller.metadata.description.title.toString())
        // Once playback starts, the tapped row shows its pause button in place of play.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById<View>(R.id.btPause)!!.visibility)
    }
}
