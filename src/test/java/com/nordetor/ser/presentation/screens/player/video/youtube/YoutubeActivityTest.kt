package com.nordetor.ser.presentation.screens.player.video.youtube

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import news.detail.adapter.VideoViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 31: a news item's YouTube video opens the YouTube player screen on that video. */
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
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.home_navigation)
        graph.setStartDestination(R.id.serNewsDetailFragment)
        host.navController.setGraph(graph, bundleOf("entryArg" to SerNewsDetailViewEntry.NewsId(newsId = "nw4")))
        HostStart.settle()
        val list = (host.childFragmentManager.primaryNavigationFragment as SerNewsDetailFragment).binding!!.detailRecycler
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 8 }
        list.scrollToPosition(row)
        HostStart.settle(1)
        (list.findViewHolderForAdapterPosition(row) as VideoViewHolder).binding.playButton.performClick()
        HostStart.settle(1)
        val intent = shadowOf(activity).nextStartedActivity
        val youtube = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        HostStart.settle(1)
        assertEquals("temporal24", youtube.viewModel.videoId)
        assertTrue(HomeScreens.texts(youtube.window.decorView).contains("YouTube player stand-in: video temporal24"))
    }
}
