/*
 * Opens news details through HomeScreens.newsDetail against the stub server and drives them by
 * clicking views. The tests then check navigation, loaded web content, the media session,
 * PlayerPreferences' saved audio ids and the downloads repository. current looks up the primary
 * navigation fragment on every call because taps replace it. tap climbs from the first matching
 * TextView to its nearest clickable ancestor. Services are fetched from Koin's GlobalContext, and
 * tearDown unbinds before it stops the server.
 */
package com.nordetor.ser.presentation.screens.newsdetail

import android.os.Parcel
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.media.source.MediaRepository
import app.player2.CacheStore
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.preferences.PlayerPreferences

/** A news detail's related news, its special-content page, its social post, its audio, saving and downloading it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SerNewsDetailFragmentTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.unbind()
        HostStart.stop(server)
    }

    private fun open(id: String) = HomeScreens.newsDetail(id)

    /**
     * The shown destination changes with each navigation, so it is looked up on every call rather
     * than stored.
     */
    private fun current(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment!!

    /** Taps the row that shows [text]. */
    private fun tap(root: View, text: String) {
        // The matching TextView is often not clickable itself, so parents are climbed until one
        // is; the walk throws if no ancestor up to the root is clickable.
        var v: View = root.findViewsWithText(text)
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        HostStart.settle()
    }

    /**
     * A one-argument overload of the framework's three-argument search: it returns the first
     * TextView match and throws NoSuchElementException when nothing matches.
     */
    private fun View.findViewsWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it is TextView }

    @Test
    fun aRelatedNewsOpensItsDetailAndTheSpecialContentItsPage() {
        val host = open("nw3")
        // Opens the related news, whose detail must show its own paragraph.
        tap(current(host).requireView(), "El festival de flamenco bate récord de público")
        assertTrue(HomeScreens.texts(current(host).view).any { it.trim() == "Más de veinte mil personas pasaron por el festival." })
        // Closing the related detail goes back to nw3. Its special-content container then opens
        // SerNewsWebView at the page's URL, and closing that page must land on a detail again.
        current(host).requireView().findViewById<View>(R.id.btnClose)!!.performClick()
        HostStart.settle(2)
        current(host).requireView().findViewById<View>(R.id.container)!!.performClick()
        HostStart.settle(2)
        val page = current(host) as SerNewsWebView
        assertEquals("https://museo.example.org/visita", shadowOf(page.binding!!.webView as WebView).lastLoadedUrl)
        page.binding!!.btnClose.performClick()
        HostStart.settle(2)
        assertTrue(current(host) is SerNewsDetailFragment)
    }

    @Test
    fun theNewsAudioPlaysAndPauses() {
        val host = open("nw2")
        val card = current(host).requireView()
        card.findViewById<View>(R.id.playButton)!!.performClick()
        HostStart.settle()
        // The media controller comes from the connection held by CacheStore's controller; it is
        // fetched after the tap, and the !! fails the test if no connection exists by then.
        val session = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        // a8 is the audio id of nw2 on the stub server, the same id the save, menu and download
        // tests expect.
        assertEquals("a8", session.metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        card.findViewById<View>(R.id.pauseButton)!!.performClick()
        HostStart.settle(2)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
    }

    @Test
    fun aSocialPostShowsItsEmbedFromTheOembedService() {
        val host = open("nw6")
        // The post goes in through loadDataWithBaseURL, so the check reads the shadow's last such
        // call. That call must have the Instagram base URL and an embed block naming the post.
        val page = shadowOf(current(host).requireView().findViewById<WebView>(R.id.webView)!!).lastLoadDataWithBaseURL
        assertEquals("https://www.instagram.com/", page.baseUrl)
        assertTrue(page.data.contains("instagram-media") && page.data.contains("https://www.instagram.com/p/fichaje-delantero/"))
    }

    @Test
    fun theSaveButtonSavesTheNewsAudioAndASecondTapTakesItBack() {
        val save = current(open("nw2")).requireView().findViewById<View>(R.id.btnSave)!!
        val saved = GlobalContext.get().get<PlayerPreferences>()
        // The first tap adds a8 to the saved ids and the second removes it, so the list ends
        // empty, as it started.
        save.performClick()
        HostStart.settle()
        assertEquals(listOf("a8"), saved.audioIds)
        save.performClick()
        HostStart.settle()
        assertEquals(emptyList<String>(), saved.audioIds)
    }

    /** The audio menu's save row saves the audio; the open menu's arguments go through a parcel (the app to the background), its rows and their state with them. */
    @Test
    fun theAudioMenuSavesTheAudioAndKeepsItsRowsThroughAParcel() {
        val screen = current(open("nw2"))
        screen.requireView().findViewById<View>(R.id.optionsButton)!!.performClick()
        HostStart.settle()
        // The options button opens the menu as a child fragment of the detail, found by its tag.
        val menu = screen.childFragmentManager.findFragmentByTag("news_detail_audio_item") as ContextualDialogTransition
        tap(menu.requireView(), menu.getString(R.string.ctx_dialog_save))
        assertEquals(listOf("a8"), GlobalContext.get().get<PlayerPreferences>().audioIds)
        // Writing the arguments to a Parcel and reading them back copies what happens when the app
        // goes to the background. The ContextualDialogViewEntry under args must keep its row
        // states: the save row is now selected and the other is not.
        val parcel = Parcel.obtain()
        parcel.writeBundle(menu.requireArguments())
        parcel.setDataPosition(0)
        val rows = parcel.readBundle(javaClass.classLoader)!!.getParcelable<ContextualDialogViewEntry>("args")!!.listItem
        parcel.recycle()
        assertEquals(listOf(true, false), rows.map { it.selected })
    }

    @Test
    fun theHeaderAudioRowDownloadsTheAudio() {
        current(open("nw2")).requireView().findViewById<View>(R.id.ivDownload)!!.performClick()
        HostStart.settle(3)
        val repository = GlobalContext.get().get<MediaRepository>()
        // observeAllMedia is a flow, and first takes its current list; only the a8 rows are kept.
        val rows = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }.filter { it.id == "a8" }
        // The rows are deleted before the assertion, so the download is removed even when the
        // count is wrong.
        runBlocking(Dispatchers.IO) { repository.delete(rows) }
        assertEquals(1, rows.size)
    }

    /** A news video from YouTube opens the YouTube player with the video's id. */
    @Test
    fun theNewsVideoOpensTheYoutubePlayer() {
        val screen = current(open("nw4"))
        screen.requireView().findViewById<View>(R.id.playButton)!!.performClick()
        HostStart.settle()
        val started = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name, started.component!!.className)
        // The entry's id must be the video id the stub gives nw4.
        assertEquals("temporal24", started.getParcelableExtra<YoutubeEntry>("entry")!!.id)
    }
}
