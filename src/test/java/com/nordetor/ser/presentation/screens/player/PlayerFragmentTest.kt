/*
 * Covers the home's full player in two setups: playingHome plays a station's live programme, and
 * playingAudio plays a podcast audio from a one-item queue and returns the media session with the
 * home. Over these the tests set and cancel the sleep timer, keep its dialog through a recreation,
 * open the live video, rewind near and past the start, seek from the bar and then pause or fire
 * the timer, step the speed and go through car mode. The app context, the StubServer and the
 * AlarmManager shadow serve each test, and tearDown unbinds before stopping the server.
 */
package com.nordetor.ser.presentation.screens.player

import android.app.AlarmManager
import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.alarm3.AlarmDialogFragment
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import app.player.PlayStreaming
import app.player.PlayStreamingInvoke
import app.player.PlaybackQueue
import app.player2.CacheStore
import app.podcast2.PodcastItemFetcher
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result
import server.StubServer
import java.time.Duration
import java.time.LocalTime
import videoplayer.VideoPlayerHolder

/** The home's full player while the live radio plays: its sleep timer and car mode. */
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {
    /**
     * A new server for each test instance, stopped in tearDown.
     */
    private val server: StubServer = HostStart.server()
    /**
     * Read once per test instance and used for the setup calls and the system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        HostStart.unbind()
        HostStart.stop(server)
    }

    /**
     * online and providers run before the home is built, and settle(3) follows the invoke before
     * callers look up the player fragments.
     */
    private fun playingHome(): HomeActivity {
        HostStart.online(app)
        HostStart.providers(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        val streaming = GlobalContext.get().get<PlayStreaming>()
        // The live data for "002000" must come as SuccessState, or the cast throws.
        val live = runBlocking { streaming.source.getLiveData("002000", null).first() } as Result.SuccessState
        runBlocking { PlayStreamingInvoke(live.data, streaming, "Onda Litoral", 0, 0).invoke() }
        HostStart.settle(3)
        return home
    }

    @Test
    fun sleepTimerIsSetAndCancelledFromThePlayer() {
        val player = playingHome().supportFragmentManager.findFragmentByTag("max_player_fragment")!!
        player.requireView().findViewById<View>(R.id.player_alarm)!!.performClick()
        HostStart.settle(1)
        val dialog = player.childFragmentManager.findFragmentByTag("alarm_dialog")!!.requireView()
        // Picker at 2; the check below expects the alarm 15 minutes on.
        dialog.findViewById<NumberPicker>(R.id.picker)!!.value = 2
        // Taken before the click: 15 minutes is 900 000 ms, and the window 899 000 to 901 000
        // allows one second either way.
        val before = System.currentTimeMillis()
        dialog.findViewById<View>(R.id.secondButton)!!.performClick()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // 15 minutes from now.
        assertTrue(alarms.nextScheduledAlarm!!.triggerAtTime - before in 899_000..901_000)
        // The dialog's other button cancels: no alarm stays scheduled and the dialog is gone.
        dialog.findViewById<View>(R.id.button)!!.performClick()
        HostStart.settle(1)
        assertNull(alarms.nextScheduledAlarm)
        assertNull(player.childFragmentManager.findFragmentByTag("alarm_dialog"))
    }

    /** Re-created as on a rotation, the sleep timer dialog comes back and still sets the timer. */
    @Test
    fun sleepTimerOutlivesARotation() {
        HostStart.providers(app)
        // The theme is set on the activity before setup so the dialog inflates with the app's
        // styles.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        // Arguments passed as they stand, for an audio item.
        val item = ContextualItem(R.drawable.ic_alarm, "", ContextualDialogTransition.ContextualAction.SAVE, "audio", false, 0)
        AlarmDialogFragment(item).show(controller.get().supportFragmentManager, "alarm_dialog")
        HostStart.settle(1)
        // recreate destroys and rebuilds the activity; the dialog must come back under the same
        // tag, with its view.
        val dialog = controller.recreate().get().also { HostStart.settle(1) }.supportFragmentManager.findFragmentByTag("alarm_dialog")!!.requireView()
        dialog.findViewById<View>(R.id.secondButton)!!.performClick()
        // The rebuilt dialog's secondButton must still schedule an alarm, with the picker left
        // untouched.
        assertTrue(shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm != null)
    }

    @Test
    fun videoButtonOpensTheLiveProgrammesVideo() {
        val home = playingHome()
        val player = home.supportFragmentManager.findFragmentByTag("max_player_fragment")!!
        player.requireView().findViewById<View>(R.id.player_video)!!.performClick()
        HostStart.settle(1)
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // VideoPlayerHolder.entry must hold exactly one video; single throws on none or on
        // several.
        val video = VideoPlayerHolder.entry.videos.single()
        // The URL must be http, any text, then /video/p, digits and .mp4; the URL is the assertion
        // message.
        assertTrue(video.url, video.url.matches(Regex("http.*/video/p\\d+\\.mp4")))
    }

    /** The home while an audio plays, and the service's session. */
    private fun playingAudio(): Pair<HomeActivity, MediaControllerCompat> {
        HostStart.online(app)
        HostStart.providers(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        // Fetches podcast "a1" and takes its data; any non-success result throws at the cast.
        val audio = (runBlocking { GlobalContext.get().get<PodcastItemFetcher>().fetchPodcast("a1") } as Result.SuccessState).data
        GlobalContext.get().get<PlaybackQueue>().play(listOf(audio), 0)
        HostStart.settle(3)
        // Both !! require a bound connection and a media controller once the three settle calls
        // are done.
        return home to GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
    }

    /** The full player's rewind goes back 15 seconds of an audio, not before its start. */
    @Test
    fun rewindGoesBackFifteenSecondsNotBeforeTheStart() {
        val (home, session) = playingAudio()
        val rewind = home.supportFragmentManager.findFragmentByTag("max_player_fragment")!!.requireView().findViewById<View>(R.id.player_rewind)!!
        // Near the start the rewind stops at 0.
        rewind.performClick()
        HostStart.settle(1)
        // The first press comes right after playback starts, so the position must end under 2 000
        // ms.
        assertTrue(session.playbackState.position < 2_000)
        // From 40 000 ms, 15 seconds back is about 25 000, so the check below only needs under 30
        // 000.
        session.transportControls.seekTo(40_000)
        HostStart.settle(2)
        rewind.performClick()
        HostStart.settle(1)
        // Back from about 41 s; the stub's silent MP3 is not always sought exactly, so only "back" is held.
        assertTrue(session.playbackState.position < 30_000)
    }

    /** An audio whose length is not known yet (duration -1) rewinds to its start too. */
    @Test
    fun rewindOfAnAudioOfUnknownLengthStopsAtTheStart() {
        val (home, session) = playingAudio()
        val player = home.supportFragmentManager.findFragmentByTag("max_player_fragment") as PlayerFragment
        // Only the view model's duration text changes to "-1"; the session's audio stays the same,
        // and rewind must still stop near 0.
        player.getViewModel().playerInfo.value = player.getViewModel().playerInfo.value!!.copy(duration = "-1")
        player.requireView().findViewById<View>(R.id.player_rewind)!!.performClick()
        HostStart.settle(1)
        assertTrue(session.playbackState.position < 2_000)
    }

    /** The full player's bar released at 40 s of an audio, as a drag ends; the player, seeking. */
    private fun seekFromTheBar(home: HomeActivity): View {
        val player = home.supportFragmentManager.findFragmentByTag("max_player_fragment")!!
        val bar = player.requireView().findViewById<SeekBar>(R.id.player_seekbar)!!
        (player as SeekBar.OnSeekBarChangeListener).run { onStartTrackingTouch(bar); bar.progress = 40_000; onStopTrackingTouch(bar) }
        // Settles before returning the view the caller clicks on.
        HostStart.settle(4)
        return player.requireView()
    }

    /** A pause after a seek holds (the update jobs of the replayed audio don't double). */
    @Test
    fun pauseAfterASeekHolds() {
        val (home, session) = playingAudio()
        seekFromTheBar(home).findViewById<View>(R.id.player_pause)!!.performClick()
        HostStart.settle(4)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
    }

    /** The sleep timer's stop after a seek holds. */
    @Test
    fun sleepTimersStopAfterASeekHolds() {
        val (home, session) = playingAudio()
        seekFromTheBar(home).findViewById<View>(R.id.player_alarm)!!.performClick()
        HostStart.settle(1)
        val player = home.supportFragmentManager.findFragmentByTag("max_player_fragment")!!
        player.childFragmentManager.findFragmentByTag("alarm_dialog")!!.requireView().findViewById<View>(R.id.secondButton)!!.performClick()
        // The alarm's PendingIntent is sent by hand instead of waiting 15 minutes; its operation
        // must exist.
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!.operation!!.send()
        HostStart.settle(4)
        // The fired timer must leave the session in STATE_NONE, not merely paused.
        assertEquals(PlaybackStateCompat.STATE_NONE, session.playbackState.state)
    }

    /** The speed button takes an audio to 1.25, 1.5 and back to 1.0. */
    @Test
    fun speedStepsThroughItsThreeValues() {
        val (home, session) = playingAudio()
        val speed = home.supportFragmentManager.findFragmentByTag("max_player_fragment")!!.requireView().findViewById<TextView>(R.id.player_speed)!!
        // Three presses from the start: 1.25, 1.5, then back to 1.0; the label reads "1.25x",
        // "1.5x" and "1.0x", from Float's toString.
        for (value in listOf(1.25f, 1.5f, 1.0f)) {
            speed.performClick()
            HostStart.settle(2)
            assertEquals(value, session.playbackState.playbackSpeed)
            assertEquals("${value}x", speed.text.toString())
        }
    }

    @Test
    fun carModeShowsWhatPlaysFollowsItSeeksPausesPlaysAndCloses() {
        val home = playingHome()
        // The title the mini player shows is what car mode must show too.
        val title = home.supportFragmentManager.findFragmentByTag("min_player_fragment")!!.requireView()
            .findViewById<TextView>(R.id.player_name_tv)!!.text.toString()
        home.supportFragmentManager.findFragmentByTag("max_player_fragment")!!.requireView()
            .findViewById<View>(R.id.player_car)!!.performClick()
        HostStart.settle(2)
        // The home's own navController; the car button takes it to playerCardModeFragment.
        assertEquals(R.id.playerCardModeFragment, home.navController.currentDestination!!.id)
        // The car-mode fragment is the last child of the primary navigation fragment.
        val car = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView()
        assertEquals(title, car.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        // The bar spans the live programme (its start to end), whatever the time of day.
        val live = (runBlocking { GlobalContext.get().get<PlayStreaming>().source.getLiveData("002000", null).first() } as Result.SuccessState).data[0]
        val bar = car.findViewById<SeekBar>(R.id.radio_live_seek)!!
        // The same span as the mini player's: the programme's end minus its start, in
        // milliseconds.
        val span = Duration.between(LocalTime.parse(live.startTime), LocalTime.parse(live.endTime)).toMillis().toInt()
        HostStart.settleUntil { bar.max == span }
        assertEquals(span, bar.max)
        // How far into it the clock is (none before its start, all of it after its end).
        val into = Duration.between(LocalTime.parse(live.startTime), LocalTime.now()).toMillis().coerceIn(0L, span.toLong())
        // With a 10:00 start and a 2 h span, into is 0 at 09:30, 3 600 000 at 11:00 and 7 200 000
        // at 13:00; the bar must be within 5 s of it.
        assertTrue(kotlin.math.abs(bar.progress - into) < 5000)
        val session = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        // A drag released at the bar's start seeks the player back there.
        val carMode = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as SeekBar.OnSeekBarChangeListener
        // Some seconds in, so that the position the session reports after the seek (once a second) is below it.
        HostStart.settleUntil { session.playbackState.position > 3000 }
        // Kept before the drag so the seek back to 0 shows as a smaller position.
        val before = session.playbackState.position
        carMode.onStartTrackingTouch(bar)
        bar.progress = 0
        carMode.onStopTrackingTouch(bar)
        HostStart.settleUntil { session.playbackState.position < before }
        assertTrue(session.playbackState.position < before)
        // Pause and play swap the two buttons' visibility, and the session must follow each press.
        car.findViewById<View>(R.id.pause_btn)!!.performClick()
        HostStart.settleUntil { car.findViewById<View>(R.id.play_btn)!!.visibility == View.VISIBLE }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
        car.findViewById<View>(R.id.play_btn)!!.performClick()
        HostStart.settleUntil { car.findViewById<View>(R.id.pause_btn)!!.visibility == View.VISIBLE }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        car.findViewById<View>(R.id.close_iv)!!.performClick()
        HostStart.settle(1)
        // Closing car mode returns the navigation to homeContainer.
        assertEquals(R.id.homeContainer, home.navController.currentDestination!!.id)
    }
}
