package countdown

import android.widget.TextView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.manager.CountdownAction as CountdownRequests
import server.StubServer

/** Job 30: the player manager's countdown request opens the countdown of the remote config over the home's player. */
@RunWith(RobolectricTestRunner::class)
class CountdownDialogTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() {
        HostStart.unbind()
        HostStart.stop(server)
    }

    @Test
    fun countdownShowsItsTitleClosesWhenItEndsAndOnPlayNow() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.online(app)
        HostStart.providers(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        val player = home.supportFragmentManager.findFragmentByTag("min_player_fragment")!!
        fun dialog() = player.childFragmentManager.findFragmentByTag("countdown_dialog") as CountdownDialog?
        // As PlayerManager asks when a fallback ad ends.
        runBlocking { CountdownRequests.of(isFromSpec = true) }
        HostStart.settle(1)
        val view = dialog()!!.requireView()
        assertEquals("Empieza el directo", view.findViewById<TextView>(R.id.secondText)!!.text.toString())
        HostStart.settle(11)
        assertNull(dialog())
        runBlocking { CountdownRequests.of(isFromSpec = true) }
        HostStart.settle(1)
        dialog()!!.requireView().findViewById<android.view.View>(R.id.rightDivider)!!.performClick()
        HostStart.settle(1)
        assertNull(dialog())
    }
}
