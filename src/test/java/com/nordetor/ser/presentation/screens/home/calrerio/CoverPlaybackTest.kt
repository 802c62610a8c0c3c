/*
 * Plays audio from the home cover and checks what the app's media session, PlayerQueue and the
 * cover's view model report. Each test opens the home through HomeScreens, scrolls to a row and
 * settles so its holder is bound, then clicks its play control. It then waits with
 * HostStart.settleUntil until the session matches before asserting. The session is looked up
 * through the CacheStore's controller connection in Koin. tearDown goes through
 * HomeScreens.closeServer, which unbinds the player, stops the server, clears the redirect
 * properties and stops Koin, so each test starts with a fresh context.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.bradenia.LiveMainViewHolder
import app.player2.CacheStore
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import queue.PlayerQueue

/** Playback from the home cover: its live card and its news in 3 minutes. */
@RunWith(RobolectricTestRunner::class)
class CoverPlaybackTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HomeScreens.closeServer(server)

    /**
     * The !! on the connection and on its media controller make a test fail at once if playback
     * never connected.
     */
    private fun session() = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!

    @Test
    fun theLiveCardPlaysItsStationAndTheLowDelayDialogRestartsItWithTheChosenDelay() {
        val cover = HomeScreens.current(HomeScreens.open()) as CalreRioFragment
        val rv = cover.binding!!.calreRioRecycler
        rv.scrollToPosition(0)
        HostStart.settle(1)
        val live = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<LiveMainViewHolder>().single()
        live.binding.buttonPlay.performClick()
        val session = session()
        val programme = live.binding.tvProgramName.text.toString()
        // Waits until both the title and the playing state match, since metadata and state may
        // arrive at different times.
        HostStart.settleUntil { session.metadata?.description?.title == programme && session.playbackState.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(programme, session.metadata?.description?.title)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        live.binding.ivLowDelay.performClick()
        HostStart.settle(1)
        // The dialog is found by its tag in the cover's child fragment manager, so the cast fails
        // if the click opened nothing.
        val dialog = cover.childFragmentManager.findFragmentByTag("low_delay_dialog") as LowDelayDialogFragment
        // Two steps up from no delay (the middle button), then accept (the left one).
        repeat(2) { dialog.binding.buttonMiddle.performClick() }
        dialog.binding.buttonLeft.performClick()
        HostStart.settle(1)
        // The chosen delay is stored on the streaming item at the queue's current index, and the
        // cast fails if that item is not streaming; no delay plus two steps gives 2.
        assertEquals(2, (PlayerQueue.items[PlayerQueue.currentIndex] as DorraVoItemEntity.Streaming).lowDelaySelected)
        assertEquals(2, cover.viewModel.lowDelaySelection)
    }

    @Test
    fun aBulletinsButtonPlaysTheBulletinsAsOneList() {
        val cover = HomeScreens.current(HomeScreens.open()) as CalreRioFragment
        val rv = cover.binding!!.calreRioRecycler
        // The rows are captured once, and indexOf(news) is looked up again on each use against
        // this same list.
        val rows = (rv.adapter as ListAdapter<*, *>).currentList
        val news = rows.filterIsInstance<CalreRioRecyclerModel.NewsIn3Minutes.Content>().single()
        rv.scrollToPosition(rows.indexOf(news))
        // Collects every ButtonPlay in the subtree, depth first, so first() is the topmost one in
        // view order.
        fun buttons(v: View?): List<ButtonPlay> = if (v is ButtonPlay) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        // The holder is looked up again on each call, because it is null until the row is laid out
        // and may be rebound while the test waits.
        fun row() = rv.findViewHolderForAdapterPosition(rows.indexOf(news))?.itemView
        HostStart.settleUntil { buttons(row()).isNotEmpty() }
        buttons(row()).first().performClick()
        val session = session()
        val first = news.items!!.first().audioId
        HostStart.settleUntil { session.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == first }
        assertEquals(first, session.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        // The queue's ids equal the row's audio ids in order, so a single click queued the whole
        // bulletin list.
        assertEquals(news.items!!.map { it.audioId }, PlayerQueue.items.map { it.id })
        // The bulletin's button shows that it plays.
        HostStart.settleUntil { buttons(row()).first().state == ButtonPlay.ButtonState.Play }
        assertEquals(ButtonPlay.ButtonState.Play, buttons(row()).first().state)
    }
}
