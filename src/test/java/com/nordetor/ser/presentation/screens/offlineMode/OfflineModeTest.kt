/*
 * Tests the path from the launcher to offline mode. FakeSplashActivity, started from the launch
 * intent with the network off, must start OfflineModeActivity, and that recorded intent then
 * builds the offline screen. One test turns the network on and broadcasts the change, expecting
 * only the splash to start again. The other stores a file and its MediaItem before offlineMode
 * runs, then expects the item listed and played through the CacheStore session, and deletes the
 * row at the end.
 */
package com.nordetor.ser.presentation.screens.offlineMode

import android.content.Intent
import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.domain.MediaItem
import app.media.source.MediaRepository
import app.player2.CacheStore
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import queue.PlayerQueue
import server.StubMedia
import java.io.File

/** With no network the splash opens offline mode: its downloads play, and the network coming back restarts the splash. */
@RunWith(RobolectricTestRunner::class)
class OfflineModeTest {
    private val server = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = HostStart.stop(server)

    /** Starts the launcher with no network and opens the screen the splash sends to. */
    private fun offlineMode(): OfflineModeActivity {
        // Only providers are set up here, not HostStart.online, so the splash finds no network.
        HostStart.providers(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(FakeSplashActivity::class.java, launch).setup().get()
        HostStart.settle()
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is checked and then built by hand.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OfflineModeActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(OfflineModeActivity::class.java, next).setup().get().also { HostStart.settle(2) }
    }

    @Test
    fun networkComingBackRestartsTheSplash() {
        val activity = offlineMode()
        // With no downloads stored, the downloads button stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button)!!.visibility)
        HostStart.online(app)
        // The broadcast is sent explicitly so the screen's connectivity receiver sees the change.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        HostStart.settle(1)
        // Drains every recorded start; the list must hold the splash alone, so a second start
        // would fail the test.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(FakeSplashActivity::class.java.name), opened)
    }

    /** A download is listed with its size and plays from the device. */
    @Test
    fun downloadedAudiosAreListedAndPlay() {
        val file = File(app.filesDir, "downloads/5001").apply { parentFile!!.mkdirs(); writeBytes(StubMedia.mp3(60)) }
        val audio = MediaItem("5001", "2026-12-01", 60, "Episodio guardado", "", "", server.url + "media/a.mp3", "")
            .apply { localPath = file.absolutePath; size = file.length() }
        // The insert runs on its own thread and is joined, so the row exists before the splash and
        // offline screen look for downloads.
        Thread { GlobalContext.get().get<MediaRepository>().insert(audio) }.apply { start(); join() }
        val activity = offlineMode()
        val button = activity.findViewById<View>(R.id.button)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        HostStart.settle(2)
        val list = activity.findViewById<RecyclerView>(R.id.rvPodcastsList)!!
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The item's title is read from the view with id durationText.
        assertEquals("Episodio guardado", row.findViewById<TextView>(R.id.durationText)!!.text.toString())
        // The size label comes from the item's size, set above to the file's real length.
        assertEquals("0.9 MB", row.findViewById<TextView>(R.id.tvSizeDownload)!!.text.toString())
        row.findViewById<View>(R.id.ivMore)!!.performClick()
        val session = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        // Playback starts asynchronously, so settling repeats until the session reports playing;
        // the queue must then hold only this item.
        HostStart.settleUntil { session.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(listOf("5001"), PlayerQueue.items.map { it.id })
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        // The row is removed on a joined thread, so it does not remain in the repository.
        Thread { GlobalContext.get().get<MediaRepository>().delete(listOf(audio)) }.apply { start(); join() }
    }
}
