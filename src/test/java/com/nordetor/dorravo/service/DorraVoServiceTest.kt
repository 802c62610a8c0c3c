/*
 * Drives the media service the way the app does. session() connects the player side through
 * CacheStore's controller and returns the MediaControllerCompat of its current connection; every
 * test reads playback state and metadata from it. Playback starts either through
 * PlayStreamingInvoke with live data from the station source, or through PlaybackQueue with
 * podcasts fetched by id. The tests then act on the service from outside: transport controls, a
 * noisy-audio broadcast, the sleep-timer alarm, the shared network status, unbinding, and a server
 * that stops or refuses an item. Teardown unbinds, stops the server, clears the properties and
 * stops Koin.
 */
package com.nordetor.dorravo.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.alarm.StopMediaAlarmScheduler
import app.player.PlayStreaming
import app.player.PlayStreamingInvoke
import app.player.PlaybackQueue
import app.player2.CacheStore
import app.podcast2.PodcastItemFetcher
import app.radio.NetworkMonitor
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.ser.HostStart
import connection.PlayerConnection
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.network.NetworkStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import queue.PlayerQueue
import result.Result
import server.ServerRedirect
import server.StubServer

/** Playback through the media service, reached as the app reaches it. */
@RunWith(RobolectricTestRunner::class)
class DorraVoServiceTest {
    private val server: StubServer = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        HostStart.unbind()
        server.stop()
        listOf(ServerRedirect.PROPERTY, "ser.dns.host", "ser.dns.port").forEach { System.clearProperty(it) }
        stopKoin()
    }

    /** The app's player side connected to the service: the session's controller. */
    private fun session(): MediaControllerCompat {
        // Online state and providers are set before the controller is taken from Koin, and the
        // connection is read only after a settle.
        HostStart.online(app)
        HostStart.providers(app)
        val controller = koin<CacheStore>().controller
        HostStart.settle(1)
        // Fails if the controller has no current connection or that connection has no media
        // controller yet.
        return controller.connector.currentConnection()!!.mediaController()!!
    }

    /**
     * The type comes from the call site, so koin<PlayStreaming>() resolves PlayStreaming.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** A live station's emission plays as the cover's live card plays it. */
    private fun playLive(station: String = "001000"): List<LiveDataEntity> {
        val streaming = koin<PlayStreaming>()
        // Only the first emission is used, and the cast fails if it is an error.
        val live = runBlocking { streaming.source.getLiveData(station, null).first() } as Result.SuccessState
        runBlocking { PlayStreamingInvoke(live.data, streaming, "Radio", 0, 0).invoke() }
        HostStart.settle(3)
        // Returned so tests can compare the first entry's programme name with what the session
        // shows.
        return live.data
    }

    /**
     * Ids are fetched one at a time, blocking, so items come back in id order, and any failed
     * fetch fails the cast.
     */
    private fun podcasts(vararg ids: String) = ids.map {
        (runBlocking { koin<PodcastItemFetcher>().fetchPodcast(it) } as Result.SuccessState).data
    }

    @Test
    fun liveRadioPlaysWithItsProgrammeAndNotification() {
        val session = session()
        val live = playLive()
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        // The session's title is the first live entry's programme name.
        assertEquals(live[0].programName, session.metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        // The media notification shows what plays.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // The last posted notification is taken as the media one.
        assertEquals(live[0].programName, shadowOf(notification).contentTitle)
    }

    @Test
    fun audioListPlaysAndNextAtTheEndOfTheQueueKeepsTheLastItem() {
        val session = session()
        val items = podcasts("a1", "a2")
        // Starts at index 1, so "a2" plays first.
        koin<PlaybackQueue>().play(items, 1)
        HostStart.settle(3)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        assertEquals("a2", session.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        // Next at the last item keeps the index at 1 and keeps playing instead of stopping.
        session.transportControls.skipToNext()
        HostStart.settle(3)
        assertEquals(1, PlayerQueue.currentIndex)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        // Pause, previous (the player's thread answers late on a busy machine).
        session.transportControls.pause()
        HostStart.settle(3)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
        // Previous from paused moves to "a1" and plays again.
        session.transportControls.skipToPrevious()
        HostStart.settle(3)
        assertEquals("a1", session.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
    }

    /** The low-delay choice restarts the live stream; here the server is gone. */
    @Test
    fun aFailingStreamIsTriedAgainAndAFailingAudioReportsAnError() {
        val session = session()
        val items = podcasts("a1")
        playLive()
        // Stopped after live play starts, so the low-delay restart cannot reach the stream.
        server.stop()
        koin<PlayStreaming>().setLowDelay(1)
        HostStart.settle(10)
        // The choice is stored on the first queue item, and the session stays CONNECTING while the
        // stream cannot be reached.
        assertEquals(1, (PlayerQueue.items[0] as DorraVoItemEntity.Streaming).lowDelaySelected)
        assertEquals(PlaybackStateCompat.STATE_CONNECTING, session.playbackState.state)
        // The podcasts were fetched before the server stopped, so only loading their audio fails,
        // ending in ERROR.
        koin<PlaybackQueue>().play(items, 0)
        HostStart.settle(10)
        assertEquals(PlaybackStateCompat.STATE_ERROR, session.playbackState.state)
    }

    @Test
    fun headphonesUnpluggedStopPlayback() {
        val session = session()
        playLive()
        // setPackage limits the broadcast to this app's own receivers. The result is STATE_NONE,
        // not a pause.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(app.packageName))
        HostStart.settle(1)
        assertEquals(PlaybackStateCompat.STATE_NONE, session.playbackState.state)
    }

    @Test
    fun sleepTimerStopsPlaybackAndACancelledOneDoesNot() {
        val session = session()
        playLive()
        val scheduler = koin<StopMediaAlarmScheduler>()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        scheduler.schedule(300)
        scheduler.cancel()
        // A cancel straight after schedule leaves no alarm, and playback goes on.
        assertNull(alarms.nextScheduledAlarm)
        HostStart.settle(1)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        scheduler.schedule(300)
        // The alarm's PendingIntent is sent directly instead of waiting 300 s.
        alarms.nextScheduledAlarm!!.operation!!.send()
        HostStart.settle(2)
        assertEquals(PlaybackStateCompat.STATE_NONE, session.playbackState.state)
    }

    @Test
    fun networkLostAndBackWhilePlayingPlaysAgain() {
        val session = session()
        playLive()
        val network = koin<NetworkMonitor>().networkStatus
        // Set to WIFI first, so the following NONE is a change from a connected state.
        network.value = NetworkStatus.WIFI
        HostStart.settle(1)
        network.value = NetworkStatus.NONE
        HostStart.settle(1)
        assertEquals(PlaybackStateCompat.STATE_NONE, session.playbackState.state)
        network.value = NetworkStatus.WIFI
        HostStart.settle(3)
        // Playback comes back on its own once the network returns.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
    }

    /** The app-wide network status stops reaching the service once it is destroyed. */
    @Test
    fun aDestroyedServiceNoLongerObservesTheNetwork() {
        session()
        val network = koin<NetworkMonitor>().networkStatus
        // The bound service observes the shared status; after unbind nothing does.
        assertTrue(network.hasObservers())
        HostStart.unbind()
        assertFalse(network.hasObservers())
    }

    /** Audio the provider refuses here (its error 213) reaches the app as geo-blocked. */
    @Test
    fun geoBlockedAudioIsReportedAsGeoBlocked() {
        val session = session()
        System.setProperty(StubServer.GEO_BLOCKED, "a1")
        try {
            koin<PlaybackQueue>().play(podcasts("a1"), 0)
            HostStart.settle(10)
        } finally {
            // Cleared in finally, so the refusal for "a1" cannot reach later tests even if play
            // throws.
            System.clearProperty(StubServer.GEO_BLOCKED)
        }
        // The raw playback state is converted through PlayerConnection.toStateEntity, the same
        // conversion the app side uses.
        assertTrue(PlayerConnection.toStateEntity(session.playbackState) is DorraVoStateEntity.GeoBlocked)
    }
}
