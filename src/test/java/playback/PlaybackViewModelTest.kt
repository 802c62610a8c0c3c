/*
 * Drives PlaybackViewModel.saveAudio on the Koin graph. Audio entities are loaded from
 * PodcastRemoteDataSource and saved on the IO dispatcher. Each call returns a DownloadStatus,
 * which the tests check against the stored file and the MediaRepository rows. DownloadsStore
 * settings change between calls: Wi-Fi only on a cellular network, confirm first, and the storage
 * limit. A last test shows that a reached limit opens DownloadMemoryDialog in the home and leads
 * to the settings screen.
 */
package playback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.media.source.MediaRepository
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import download.memory.DownloadMemoryDialog
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import podcast.PodcastRemoteDataSource
import result.Result
import usecases.DownloadsStore

/** Audio downloads under the user's settings (Wi-Fi only, confirm first, storage limit). */
@RunWith(RobolectricTestRunner::class)
class PlaybackViewModelTest {
    private val server = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks GlobalContext for the current Koin instance instead of keeping
     * one.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        HostStart.providers(app)
        HostStart.online(app)
    }

    @After
    fun tearDown() {
        // The downloads database outlives the test (a process-wide instance): leave it empty.
        runBlocking(Dispatchers.IO) {
            val repository = koin.get<MediaRepository>()
            // first() takes one snapshot of the flow, and every media row in it is deleted.
            repository.delete(repository.observeAllMedia().first())
        }
        HostStart.stop(server)
    }

    private fun audio(id: String): AudioEntity = runBlocking {
        (koin.get<PodcastRemoteDataSource>().load(id) as Result.SuccessState).data.first()
    }

    private fun download(audio: AudioEntity, confirmed: Boolean = false) =
        runBlocking(Dispatchers.IO) { koin.get<PlaybackViewModel>().saveAudio(audio, confirmed) }

    private fun rows() = runBlocking(Dispatchers.IO) { koin.get<MediaRepository>().observeAllMedia().first().map { it.id } }

    @Test
    fun downloadKeepsTheFileAndItsRow() {
        val audio = audio("a1")
        assertEquals(DownloadStatus.SUCCESS, download(audio))
        // After a successful save, localUrl names the stored file, which must not be empty.
        assertTrue(java.io.File(audio.localUrl).length() > 0)
        assertEquals(listOf("a1"), rows())
    }

    @Test
    fun settingsHoldDownloadsBack() {
        val settings = koin.get<DownloadsStore>()
        val audio = audio("a2")
        // Wi-Fi only, on a cellular network.
        settings.setOnlyWifi(true)
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given cellular transport with internet capability. With Wi-Fi only
        // on, saveAudio then refuses with FAIL_WIFI.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, cellular)
        assertEquals(DownloadStatus.FAIL_WIFI, download(audio))
        // Confirm before download: only the confirmed call downloads.
        HostStart.online(app)
        settings.setConfirmDownload(true)
        assertEquals(DownloadStatus.FAIL_CONFIRM_DOWNLOAD, download(audio))
        // The same audio, now confirmed, is the one call that downloads, which makes a2 the only
        // stored row.
        assertEquals(DownloadStatus.SUCCESS, download(audio, true))
        // The storage limit: reached by what is stored, or passed by the new file.
        settings.setMaxSize(java.io.File(audio.localUrl).length())
        assertEquals(DownloadStatus.FAIL_MAX_CONFIG_MEMORY, download(audio("a3"), true))
        // One byte more leaves room for a single byte, so a4's file is refused and its localUrl
        // stays empty.
        settings.setMaxSize(java.io.File(audio.localUrl).length() + 1)
        val big = audio("a4")
        assertEquals(DownloadStatus.FAIL_MAX_CONFIG_MEMORY, download(big, true))
        assertEquals("", big.localUrl)
        // Neither refused audio left a row, so only a2 remains.
        assertEquals(listOf("a2"), rows())
    }

    @Test
    fun storageLimitReachedLeadsToTheSettings() {
        // With a zero limit the download below is refused. The refusal shows DownloadMemoryDialog
        // in the home's NavHostFragment under the tag looked up below.
        koin.get<DownloadsStore>().setMaxSize(0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(3)
        assertEquals(DownloadStatus.FAIL_MAX_CONFIG_MEMORY, download(audio("a5")))
        HostStart.settle(1)
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val dialog = host.childFragmentManager.findFragmentByTag("ModifyDownloadMemoryDialogFragment") as DownloadMemoryDialog
        dialog.requireView().findViewById<View>(R.id.downloadButton)!!.performClick()
        HostStart.settle(1)
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
        // After the button closes the dialog, the static isShowing flag reads false.
        assertEquals(false, DownloadMemoryDialog.isShowing.get())
    }
}
