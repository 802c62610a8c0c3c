/*
 * Opens the news detail screen for item nw4 and scrolls to its video row. It taps that row's play
 * button, then builds YoutubeActivity from the intent the host activity started, and checks the
 * video id and text the screen shows. A server is started for each test instance, and tearDown
 * unbinds the host before stopping it.
 */
package com.nordetor.ser.presentation.screens.player.video.youtube

import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import news.detail.adapter.VideoViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A news item's YouTube video opens the YouTube player screen on that video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class YoutubeActivityTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.unbind()
        HostStart.stop(server)
    }

    @Test
    fun aNewsYoutubeVideoOpensTheYoutubePlayer() {
        val host = HomeScreens.newsDetail("nw4")
        val activity = host.requireActivity()
        val list = (host.childFragmentManager.primaryNavigationFragment as SerNewsDetailFragment).binding!!.detailRecycler
        // This is the first adapter position whose view type is 8. If the adapter has no such row,
        // first throws and the test fails.
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 8 }
        // The scroll comes first because findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        list.scrollToPosition(row)
        HostStart.settle(1)
        (list.findViewHolderForAdapterPosition(row) as VideoViewHolder).binding.playButton.performClick()
        HostStart.settle(1)
        // Robolectric does not launch started activities itself. The intent is therefore read from
        // the shadow and handed to a freshly built YoutubeActivity.
        val intent = shadowOf(activity).nextStartedActivity
        val youtube = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        HostStart.settle(1)
        assertEquals("temporal24", youtube.viewModel.videoId)
        assertTrue(HomeScreens.texts(youtube.window.decorView).contains("YouTube player stand-in: video temporal24"))
    }
}
