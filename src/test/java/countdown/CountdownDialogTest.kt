/*
 * Builds HomeActivity on the app's Koin graph and plays episode a2, with a1 set as its fallback ad
 * through a system property. It seeks the ad near its end and waits for CountdownDialog in the
 * mini player's child fragment manager. The test then checks the dialog's texts and lets the count
 * run out. It confirms that the media session plays the episode at its own length rather than the
 * ad's. Finally it asks CountdownAction for the dialog again and closes it from the play-now side.
 */
package countdown

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import app.player.PlaybackQueue
import app.player2.CacheStore
import app.podcast2.PodcastItemFetcher
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.manager.CountdownAction as CountdownRequests
import result.Result
import server.StubServer
import di.NoFallbackAds

/**
 * At the end of an episode's fallback ad (the ad stand-in's setting) the countdown of the remote config opens
 * over the home's player, and the episode plays.
 */
@RunWith(RobolectricTestRunner::class)
class CountdownDialogTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() {
        HostStart.unbind()
        HostStart.stop(server)
    }

    @Test
    fun countdownShowsAfterAFallbackAdClosesWhenItEndsAndOnPlayNow() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.online(app)
        HostStart.providers(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        val player = home.supportFragmentManager.findFragmentByTag("min_player_fragment")!!
        // Returns null while no dialog is attached, so it serves both the wait and the checks that
        // the dialog is gone.
        fun dialog() = player.childFragmentManager.findFragmentByTag("countdown_dialog") as CountdownDialog?
        val store = GlobalContext.get().get<CacheStore>()
        // The current connection's media controller is used both to seek and to read the playback
        // state and metadata.
        val session = store.controller.connector.currentConnection()!!.mediaController()!!
        // a1 (60 s) is the fallback ad of the episode a2 (90 s).
        System.setProperty(NoFallbackAds.FALLBACK_AD, "a1")
        // The property is process-wide, so it is cleared in finally even when the wait fails.
        try {
            // fetchPodcast runs blocking. A failed Result fails the cast and so the test.
            GlobalContext.get().get<PlaybackQueue>().play(listOf((runBlocking { GlobalContext.get().get<PodcastItemFetcher>().fetchPodcast("a2") } as Result.SuccessState).data), 0)
            HostStart.settleUntil { store.isPlayingAd }
            assertTrue(store.isPlayingAd)
            // To the ad's last seconds (as the notification's bar would).
            session.transportControls.seekTo(56_000)
            HostStart.settleUntil(30) { dialog() != null }
        } finally {
            System.clearProperty(NoFallbackAds.FALLBACK_AD)
        }
        val view = dialog()!!.requireView()
        assertEquals("Empieza el directo", view.findViewById<TextView>(R.id.secondText)!!.text.toString())
        // The count is followed by typographic double quotes. Either 10 or 9 is accepted, in case
        // one tick has already passed.
        assertTrue(view.findViewById<TextView>(R.id.firstText)!!.text.toString().matches(Regex("(10|9)’’")))
        assertEquals(listOf("Esperar", "Reproducir ya"), listOf(R.id.leftLabel, R.id.rightLabel).map { view.findViewById<TextView>(it)!!.text.toString() })
        // settle(11) goes past the count of 10 or 9, after which the dialog must be gone.
        HostStart.settle(11)
        assertNull(dialog())
        // The episode plays from its own address: its own length (about 90 s).
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        assertTrue(session.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000 in 85..90)
        assertFalse(store.isPlayingAd)
        // Asking for the countdown with isFromSpec = true shows the dialog again, this time while
        // no ad is playing.
        runBlocking { CountdownRequests.of(isFromSpec = true) }
        HostStart.settle(1)
        // rightDivider sits on the side labelled Reproducir ya. Clicking it closes the dialog
        // without waiting for the count.
        dialog()!!.requireView().findViewById<android.view.View>(R.id.rightDivider)!!.performClick()
        HostStart.settle(1)
        assertNull(dialog())
    }
}
