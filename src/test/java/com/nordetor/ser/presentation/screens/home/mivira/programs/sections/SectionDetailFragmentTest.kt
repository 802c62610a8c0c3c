/*
 * Tests the section detail screen reached through a deep link, on a tall 360×1400 dp screen. Each
 * test calls section() to open the screen, taps views, then calls HostStart.settle before it
 * checks anything. The checks cover shown texts, the next started activity, dialogs found in the
 * child fragment manager by tag, push channel tags, and the titles that MediaRepository holds. The
 * download tests read that repository by blocking on the first emission of observeAllMedia() on
 * the IO dispatcher.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import android.content.Context
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R
import login.LoginStatus
import androidx.fragment.app.DialogFragment
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import app.media.source.MediaRepository
import app.programdetail.LastProgramViewHolder
import app.programdetail.AudioViewHolder
import detail.adapter.VideosHeaderHolder
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.nordetor.ser.domain.entities.DetailDomainEntity
import detail.adapter.DetailAdapter
import playback.PlaybackViewModel

/** A section link opens the section's detail: its last podcast, episodes and videos (through the tab row), and options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SectionDetailFragmentTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and
     * tearDown stops it.
     */
    private val server = HostStart.server()

    /**
     * Runs after every test, including one that failed, so no server is left running into the next
     * test.
     */
    @After
    fun tearDown() = HostStart.stop(server)

    /**
     * Opens home and follows the link to section s1; every expected title in this class belongs to
     * that section. The cast throws if the link lands on any other screen.
     */
    private fun section(): SectionDetailFragment {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://section?id=s1")
        // The current screen is read only after settling, once the navigation the link started has
        // taken effect.
        HostStart.settle()
        return HomeScreens.current(home) as SectionDetailFragment
    }

    @Test
    fun aSectionLinkShowsItsEpisodesVideosAndOptions() {
        // The single containsAll check covers the header texts, the last-podcast label and the
        // episode titles together, in any order.
        val detail = section()
        // The newest episode stands as the last podcast, the others in the episodes page.
        assertTrue(HomeScreens.texts(detail.view).containsAll(listOf("La Tertulia", "Los tertulianos repasan la actualidad.",
            "Último podcast", "La Tertulia: episodio 5", "La Tertulia: episodio 3", "La Tertulia: episodio 1")))
        // The tab row's videos tab shows the videos page, its audios tab the episodes again.
        detail.requireView().findViewById<View>(R.id.tabVideos)!!.performClick()
        // Each tap is followed by a settle before the next assertion, so the list has rebuilt for
        // the new tab.
        HostStart.settle(1)
        assertTrue(HomeScreens.texts(detail.view).contains("Entrevista en el estudio"))
        // A video's tap plays it in the video player.
        val videos = detail.binding!!.contentList.children.map { detail.binding!!.contentList.getChildViewHolder(it) }.filterIsInstance<VideosHeaderHolder>().single().binding.recyclerView
        // Uses the first AudioViewHolder bound in the nested list; first() throws if the videos
        // page bound none.
        videos.children.map { videos.getChildViewHolder(it) }.filterIsInstance<AudioViewHolder>().first().binding.favoriteIcon.performClick()
        HostStart.settle(1)
        // nextStartedActivity hands back the latest intent Robolectric recorded, and component!!
        // fails for an intent that names no component.
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(detail.requireActivity()).nextStartedActivity.component!!.className)
        detail.requireView().findViewById<View>(R.id.tabAudios)!!.performClick()
        HostStart.settle(1)
        assertTrue(HomeScreens.texts(detail.view).contains("La Tertulia: episodio 3"))
        // A click on the container opens the options dialog under the tag "section_menu"; the cast
        // throws if no dialog has that tag.
        detail.binding!!.container.performClick()
        HostStart.settle(1)
        val menu = detail.childFragmentManager.findFragmentByTag("section_menu") as DialogFragment
        // The rows are read from the dialog window's decor view, because a dialog's content sits
        // in its own window.
        assertTrue(HomeScreens.texts(menu.dialog!!.window!!.decorView).containsAll(listOf("Suscribirse a la sección", "Compartir sección")))
        // Its subscribe row follows the section: the alerts prompt opens.
        (menu.requireView() as RecyclerView).children.first { HomeScreens.texts(it).contains("Suscribirse a la sección") }.performClick()
        HostStart.settle(1)
        assertNotNull(detail.childFragmentManager.findFragmentByTag("push_dialog"))
    }

    /** Each prompt's no only closes it (its yes: MyAlertsTest). */
    @Test
    fun followingAsksALoggedOutUserToLogInAndALoggedInUserAboutAlerts() {
        val detail = section()
        // While logged out, the button brings up "confirm_login_dialog" instead of the alerts
        // prompt.
        detail.binding!!.button.performClick()
        HostStart.settle(1)
        HomeScreens.tap(detail.childFragmentManager.findFragmentByTag("confirm_login_dialog")!!, "Continuar sin iniciar sesión")
        assertEquals(null, detail.childFragmentManager.findFragmentByTag("confirm_login_dialog"))
        // Declining the login leaves the same section screen current.
        assertEquals(detail, HomeScreens.current(detail.requireActivity() as HomeActivity))
        // Writes the logged-in flag to the "preferences" store, so the next tap on the same button
        // takes the logged-in path.
        LoginStatus(detail.requireContext().getSharedPreferences("preferences", Context.MODE_PRIVATE)).setLogged(true)
        // toList() copies the tags, so the later comparison is against the state before the
        // prompt.
        val before = UAirship.shared().channel.tags.toList()
        detail.binding!!.button.performClick()
        HostStart.settle(1)
        HomeScreens.tap(detail.childFragmentManager.findFragmentByTag("push_dialog")!!, "No, gracias")
        HostStart.settle(2)
        assertEquals(null, detail.childFragmentManager.findFragmentByTag("push_dialog"))
        // Equal tag lists show that "No, gracias" subscribed to nothing.
        assertEquals(before, UAirship.shared().channel.tags.toList())
    }

    /** The last podcast's download icon saves it on the device (DispatchLambda2 kind 17), its cancel icon removes it (CallbackDispatcher kind 17). */
    @Test
    fun theLastPodcastDownloadsAndItsCancelRemovesIt() {
        val detail = section()
        // Looks among the bound rows of the content list for the one LastProgramViewHolder;
        // single() fails on none or on more than one.
        val row = (0 until detail.binding!!.contentList.childCount).map { detail.binding!!.contentList.getChildViewHolder(detail.binding!!.contentList.getChildAt(it)) }
            .filterIsInstance<LastProgramViewHolder>().single().binding.downloadProgress
        val repository = GlobalContext.get().get<MediaRepository>()
        // Blocks on the repository's first emission and maps it to titles, so each call reads the
        // stored state as it is at that moment.
        fun saved() = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }.map { it.title }
        row.findViewById<View>(R.id.ivDownload)!!.performClick()
        HostStart.settle(3)
        // Exactly one title is stored, the newest episode, which is the one shown as the last
        // podcast.
        assertEquals(listOf("La Tertulia: episodio 5"), saved())
        row.findViewById<View>(R.id.ivCancel)!!.performClick()
        HostStart.settle(3)
        assertEquals(emptyList<String>(), saved())
    }

    /** An episode's download cancel takes its download off the device (ScreenActionHandler kind 14). */
    @Test
    fun anEpisodesCancelRemovesItsDownload() {
        val detail = section()
        val list = detail.binding!!.contentList
        val tabs = list.children.map { list.getChildViewHolder(it) }.filterIsInstance<VideosHeaderHolder>().single().binding.recyclerView
        // Episodes are taken from the adapter's currentList, which holds every row even if it is
        // not bound.
        val rows = (tabs.adapter as DetailAdapter).currentList
        // Rows whose type is "advertisement" are skipped, so the chosen audio is a real episode.
        val audio = rows.filterIsInstance<DetailDomainEntity.AudioDomainEntity>().first { it.type != "advertisement" }
        val repository = GlobalContext.get().get<MediaRepository>()
        fun saved() = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }.map { it.title }
        // The download goes through PlaybackViewModel directly rather than a tap, so only the
        // cancel path is tested through the UI.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<PlaybackViewModel>().download(DetailDomainEntity.AudioDomainEntity.build(audio)) }
        assertEquals(listOf(audio.audioName), saved())
        (tabs.findViewHolderForAdapterPosition(rows.indexOf(audio)) as AudioViewHolder).binding.downloadProgress.findViewById<View>(R.id.ivCancel)!!.performClick()
        HostStart.settle(3)
        assertEquals(emptyList<String>(), saved())
    }

    /** An episode's menu "Descargar" keeps it on the device and says so; its row's download icon (DispatchingCallback2 kind 22) keeps another. */
    @Test
    fun anEpisodesMenuAndItsDownloadIconKeepItOnTheDevice() {
        val detail = section()
        val episodes = detail.binding!!.contentList.children.map { detail.binding!!.contentList.getChildViewHolder(it) }.filterIsInstance<VideosHeaderHolder>().single().binding.recyclerView
        // Finds a bound episode row whose durationText equals the title; first throws if no bound
        // row matches.
        fun row(title: String) = episodes.children.map { episodes.getChildViewHolder(it) }.filterIsInstance<AudioViewHolder>().first { it.binding.durationText.text == title }.binding
        val repository = GlobalContext.get().get<MediaRepository>()
        // Sorted, so the two-item check below does not depend on the order the store returns.
        fun saved() = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }.map { it.title }.sorted()
        // The row's favoriteIcon opens the episode's options under the tag "audio_menu".
        row("La Tertulia: episodio 3").favoriteIcon.performClick()
        HostStart.settle(1)
        val menu = detail.childFragmentManager.findFragmentByTag("audio_menu") as DialogFragment
        (menu.requireView() as RecyclerView).children.first { HomeScreens.texts(it).contains("Descargar") }.performClick()
        HostStart.settle(3)
        assertEquals(listOf("La Tertulia: episodio 3"), saved())
        val message = detail.requireActivity().findViewById<android.widget.TextView>(R.id.messageText)!!.text.toString()
        // The message view belongs to the activity, not to this fragment, so it is looked up
        // through requireActivity().
        assertEquals(detail.getString(R.string.download_file), message)
        row("La Tertulia: episodio 1").downloadProgress.findViewById<View>(R.id.ivDownload)!!.performClick()
        HostStart.settle(3)
        assertEquals(listOf("La Tertulia: episodio 1", "La Tertulia: episodio 3"), saved())
        // The other download tests end with an empty store, but this one ends with two items, so
        // it deletes every stored item itself.
        runBlocking(Dispatchers.IO) { repository.delete(repository.observeAllMedia().first()) }
    }
}
