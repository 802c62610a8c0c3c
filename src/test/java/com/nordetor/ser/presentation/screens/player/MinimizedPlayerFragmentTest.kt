/*
 * Shows a HomeActivity, starts playback through the app's own classes taken from Koin, and waits
 * on the minimized player's views. One test plays a station's live programme and checks its name,
 * the pause button, a seek bar spanning the programme's start to end, and that pause reaches the
 * media session. The other plays a podcast audio, seeks the session and waits for the bar to
 * follow. Each settleUntil is followed by an assert of the same condition, so the test still fails
 * when the wait ends without it.
 */
package com.nordetor.ser.presentation.screens.player

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.player.PlaybackQueue
import app.podcast2.PodcastItemFetcher
import app.player.PlayStreaming
import app.player.PlayStreamingInvoke
import app.player2.CacheStore
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Result
import server.ServerRedirect
import server.StubServer

/** The home screen's minimized player shows the live programme that plays and pauses it. */
@RunWith(RobolectricTestRunner::class)
class MinimizedPlayerFragmentTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() {
        // Unbinds, stops the server, clears the three system properties and stops Koin, so the
        // next test begins without any of them.
        HostStart.unbind()
        server.stop()
        listOf(ServerRedirect.PROPERTY, "ser.dns.host", "ser.dns.port").forEach { System.clearProperty(it) }
        stopKoin()
    }

    @Test
    fun showsTheLiveProgrammeAndPauses() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.online(app)
        HostStart.providers(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        val streaming = GlobalContext.get().get<PlayStreaming>()
        // The first value the live-data flow gives, cast to SuccessState; any other result throws
        // ClassCastException here.
        val live = runBlocking { streaming.source.getLiveData("002000", null).first() } as Result.SuccessState
        // Starts the live stream of that data under the name "Onda Litoral"; the two zeros are
        // passed as they stand.
        runBlocking { PlayStreamingInvoke(live.data, streaming, "Onda Litoral", 0, 0).invoke() }
        // The mini player is found by its fragment tag; requireView throws if its view is gone.
        val mini = home.supportFragmentManager.findFragmentByTag("min_player_fragment")!!.requireView()
        HostStart.settleUntil { mini.findViewById<TextView>(R.id.player_name_tv)!!.text.toString() == live.data[0].programName }
        assertEquals(live.data[0].programName, mini.findViewById<TextView>(R.id.player_name_tv)!!.text.toString())
        HostStart.settleUntil { mini.findViewById<View>(R.id.player_pause)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, mini.findViewById<View>(R.id.player_pause)!!.visibility)
        // Live progress: the seek bar spans the live programme.
        val bar = mini.findViewById<SeekBar>(R.id.player_seekbar)!!
        // The programme's span in milliseconds: a start of 10:00 and an end of 12:00 give 7 200
        // 000.
        val span = Duration.between(LocalTime.parse(live.data[0].startTime), LocalTime.parse(live.data[0].endTime)).toMillis().toInt()
        HostStart.settleUntil { bar.max == span }
        assertEquals(span, bar.max)
        mini.findViewById<View>(R.id.player_pause)!!.performClick()
        // The session is read through the CacheStore connector's current connection; both !! need
        // a bound connection by this point.
        val session = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        HostStart.settleUntil { session.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
    }

    /** The mini player's seek bar follows where an audio plays (the state observation's position handler). */
    @Test
    fun seekBarFollowsTheAudiosPosition() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.online(app)
        HostStart.providers(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        val audio = (runBlocking { GlobalContext.get().get<PodcastItemFetcher>().fetchPodcast("a1") } as Result.SuccessState).data
        // Plays a one-item queue from index 0.
        GlobalContext.get().get<PlaybackQueue>().play(listOf(audio), 0)
        HostStart.settleUntil { GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()?.mediaController()?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        val session = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        // Seeks the session itself, not the bar, so the bar can only move through the state it
        // observes.
        session.transportControls.seekTo(40_000)
        val bar = home.supportFragmentManager.findFragmentByTag("min_player_fragment")!!.requireView().findViewById<SeekBar>(R.id.player_seekbar)!!
        // The window 39 000 to 45 000 allows one second before the 40 000 target and five after
        // it, for playback going on.
        HostStart.settleUntil { bar.progress in 39_000..45_000 }
        assertTrue("${bar.progress}", bar.progress in 39_000..45_000)
    }
}
