/*
 * Opens VideoPlayerActivity the way the app's screens do, through VideoPlayerActivity.start on a
 * plain activity, and follows the intent it starts. The tests share a video through the chooser
 * and drag to the end to see the play icon. They also open a programme's video list from its
 * detail, where one video has no address and the next one plays, and start with an index outside
 * an empty list to get the error dialog. The player controller is kept in a field so tearDown can
 * destroy it before unbinding and stopping the server.
 */
package com.nordetor.ser.presentation.screens.player.video.player

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import androidx.core.view.children
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import player.video.VideoPlayerViewEntry

/** The video player opens a video and shares it with the share helper. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private val server = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Set by open or by the list test; while it is still null, tearDown skips destroy.
     */
    private var player: ActivityController<VideoPlayerActivity>? = null

    @After
    fun tearDown() {
        // The closed screen lets its video player go, and the media service ends.
        player?.destroy()
        HostStart.unbind()
        HostStart.stop(server)
    }

    private fun open(entry: VideoPlayerViewEntry): VideoPlayerActivity {
        // Providers are set before the caller activity is built.
        HostStart.providers(app)
        // A screen of the app calls start from its own activity.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        VideoPlayerActivity.start(caller, entry)
        // Robolectric records the intent start sent without opening it; the player is built from
        // it on the next line.
        val intent = shadowOf(caller).nextStartedActivity
        player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        return player!!.get().also { HostStart.settle(1) }
    }

    @Test
    fun videoPlaysAndIsShared() {
        // The URL points at the stub server's video path, so the player loads from it.
        val video = DetailDomainEntity.VideoDomainEntity(id = "v1", title = "Video del día", url = server.url + "video/v1.mp4")
        val activity = open(VideoPlayerViewEntry(listOf(video), 0, ""))
        activity.findViewById<View>(R.id.share)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT; its text must be the URL and its
        // subject the title.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(video.url, shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(video.title, shared.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aVideoThatEndsShowsThePlayButton() {
        val video = DetailDomainEntity.VideoDomainEntity(id = "v1", title = "Video del día", url = server.url + "video/v1.mp4")
        val activity = open(VideoPlayerViewEntry(listOf(video), 0, ""))
        val seekbar = activity.findViewById<SeekBar>(R.id.seekbar)!!
        // Waits until the bar's max is 30 000, the stub video's length in milliseconds.
        HostStart.settleUntil { seekbar.max == 30000 }
        // The bar is dragged to the last half second, and the video plays to its end.
        seekbar.progress = 29500
        // The stop-tracking call goes through the listener registered on the bar, as the end of a
        // drag would.
        shadowOf(seekbar).onSeekBarChangeListener.onStopTrackingTouch(seekbar)
        HostStart.settle(3)
        val playPause = activity.findViewById<ImageView>(R.id.play_pause)!!
        // createdFromResId gives the drawable resource the button shows, which must be the play
        // icon once the video ends.
        assertEquals(R.drawable.ic_player_play, shadowOf(playPause.drawable).createdFromResId)
    }

    @Test
    fun aVideoWithNoUrlFailsAndTheNextPlays() {
        // The programme's videos (the newest has no address) open from its detail as one playlist.
        val home = HomeScreens.open()
        // The deep link opens the program detail for id "p5".
        home.navigateDeeplink("ser://program?id=p5")
        HostStart.settle()
        val list = (HomeScreens.current(home) as ProgramDetailFragment).binding!!.recyclerView
        // Rows are searched one level into each child ViewGroup for the TextView reading "Vídeos",
        // whose click switches the list to the videos.
        list.children.flatMap { (it as? android.view.ViewGroup)?.children.orEmpty() }.first { (it as? TextView)?.text == "Vídeos" }.performClick()
        HostStart.settle(1)
        // Scrolling to the last item lays out the row the next line looks for; single fails if it
        // matches none or several rows.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        HostStart.settle(1)
        list.children.single { HomeScreens.texts(it).contains("Avance de la sierra") }.performClick()
        player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val seekbar = player!!.get().findViewById<SeekBar>(R.id.seekbar)!!
        // The player reports the failed load, then the next video's progress (its length), from its own thread.
        repeat(20) { if (seekbar.max == 100) HostStart.settle(1) }
        assertEquals("Ruta por la sierra", player!!.get().findViewById<TextView>(R.id.title)!!.text.toString())
        // The next video's length sets the bar's max to 30 000.
        assertEquals(30000, seekbar.max)
    }

    @Test
    fun aStartOutsideThePlaylistShowsTheErrorAndCloses() {
        // An empty list with start index 0 lies outside the playlist.
        val activity = open(VideoPlayerViewEntry(emptyList(), 0, ""))
        // The latest AlertDialog Robolectric saw must carry video_content_error.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.video_content_error), shadowOf(dialog).message.toString())
        // Its positive button must leave the activity finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HostStart.settle(1)
        assertTrue(activity.isFinishing)
    }
}
