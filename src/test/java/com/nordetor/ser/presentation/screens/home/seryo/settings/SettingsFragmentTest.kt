/*
 * Checks the settings screen, reached by navigating HomeActivity's nav host with the global
 * settings action. Each test first registers the host's providers and marks the app online. It
 * then reads the effects through the Koin graph and finds dialogs by fragment tag. The effects
 * read are the download limits in DownloadsStore, the player preferences, the user's saved station
 * and the ids shown on version taps. The stub server is stopped after each test.
 */
package com.nordetor.ser.presentation.screens.home.seryo.settings

import android.view.View
import android.widget.TextView
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningFragment
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.preferences.PlayerPreferences
import usecases.DownloadsStore
import androidx.recyclerview.widget.RecyclerView
import app.userpreferences.UserPreferencesManager
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import config.ConfigHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import user.ImageLoader

/** The top bar's settings action opens the settings, whose choices are kept. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.stop(server)
    }

    /** Home, then the top bar's gear (2131361951). */
    private fun settings(): Pair<NavHostFragment, SettingsFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(3)
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.action_global_settingsFragment)
        HostStart.settle(2)
        return host to host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun settingsKeepTheUsersChoices() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val (host, settings) = settings()
        val view = settings.requireView()
        // Each switch saves on click, so the stores are read right afterwards without settling.
        view.findViewById<CompoundButton>(R.id.wifiDownloadSwitch)!!.performClick()
        view.findViewById<CompoundButton>(R.id.automaticPlaySwitch)!!.performClick()
        assertTrue(GlobalContext.get().get<DownloadsStore>().isOnlyWifi())
        // Reading with a default of true proves that playOnInit was written as false and not
        // merely left unset.
        assertFalse(GlobalContext.get().get<PlayerPreferences>().repository.preferences.getBoolean("playOnInit", true))
        view.findViewById<View>(R.id.layoutDownloadMaxStorageContainer)!!.performClick()
        HostStart.settle(1)
        assertTrue(settings.childFragmentManager.findFragmentByTag("MaximumSizeDialogFragment") is MaximumSizeDialogFragment)
        // Nobody is logged in: the station row leads to the log-in first.
        view.findViewById<View>(R.id.imageViewSettingsMyRadioStation)!!.performClick()
        HostStart.settle(1)
        // With nobody logged in, the station row sends the nav host to onboardingContainer.
        assertEquals(R.id.onboardingContainer, host.navController.currentDestination?.id)
    }

    /** A logged-in user's station row opens the selector; the station picked there is the user's current station. */
    @Test
    fun stationPickedFromSettingsIsSavedForTheUser() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val koin = GlobalContext.get()
        val userId = server.accounts.user("demo@radio.example")!!.id
        koin.get<ImageLoader>().session.editor.putString("userid", userId).commit()
        koin.get<ConfigHolder>().setLogged(true)
        val (_, settings) = settings()
        settings.requireView().findViewById<View>(R.id.imageViewSettingsMyRadioStation)!!.performClick()
        HostStart.settle(1)
        // The user has granted the location: the selector opens on its station lists.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // The selector is built from the intent that the settings activity started, so it runs
        // with exactly what the station row sent.
        val selector = Robolectric.buildActivity(RenraRiaActivity::class.java, shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        HostStart.settle(2)
        val list = selector.requireViewById<RecyclerView>(R.id.selectorAllStations)
        // measure(0, 0) passes unspecified specs. The layout then gives the list a 1080 by 1920
        // area in which to create its holders.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the station whose id, 002000, is read back below as the user's current
        // station.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        HostStart.settle(2)
        val saved = runBlocking { koin.get<UserPreferencesManager>().fetchCurrentRadioStation(userId) }
        assertEquals("002000", saved?.currentRadioStation?.id)
    }

    /** A maximum storage below what the downloads take shows the size warning with their size. */
    @Test
    fun aLimitBelowTheDownloadsShowsTheSizeWarning() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        // 600 MB of downloads (a sparse file in the downloads folder).
        java.io.RandomAccessFile(java.io.File(app.filesDir, "downloads").apply { mkdirs() }.resolve("a9"), "rw").use { it.setLength(600L shl 20) }
        val (_, settings) = settings()
        settings.requireView().findViewById<View>(R.id.layoutDownloadMaxStorageContainer)!!.performClick()
        HostStart.settle(1)
        val dialog = settings.childFragmentManager.findFragmentByTag("MaximumSizeDialogFragment") as MaximumSizeDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The first size in the dialog's list becomes the limit, 500 shl 20 = 524,288,000 bytes.
        // That is below the 629,145,600 bytes on disk, so saving opens the warning.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.saveButton)!!.performClick()
        HostStart.settle(2)
        val warning = settings.childFragmentManager.findFragmentByTag("SizeWarningDialogFragment") as SizeWarningFragment
        assertEquals(500L shl 20, GlobalContext.get().get<DownloadsStore>().getMaxSize())
        // The size is read off the main thread (SizeWarningInteractor).
        val text = { warning.requireView().findViewById<TextView>(R.id.tvContentMessage)!!.text }
        // The text is polled for up to ten settles, because it stays empty until the size has been
        // read.
        repeat(10) { if (text().isEmpty()) HostStart.settle(1) }
        // The shown size begins with 629, which is 629,145,600 bytes counted in millions.
        assertTrue(text().startsWith("Tus descargas ocupan 629"))
    }

    /** The consent row shows once the consent SDK is ready; a version tap shows the user's id, eight quick ones the push channel's. */
    @Test
    fun theVersionTapsShowTheIdsAndTheConsentRowShows() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        GlobalContext.get().get<ImageLoader>().session.editor.putString("userid", "u-7").commit()
        val (_, settings) = settings()
        val view = settings.requireView()
        // layoutDataUsage is the consent row, and it must already be visible when the settings
        // open.
        assertTrue(view.findViewById<View>(R.id.layoutDataUsage)!!.isShown)
        val version = view.findViewById<View>(R.id.bpkTopBarVersion)!!
        version.performClick()
        // A single tap shows the session's user id, u-7, as the message of an alert dialog.
        assertEquals("u-7", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message)
        // Seven more taps make eight in a row, after which the latest dialog shows the push
        // channel's id.
        repeat(7) { version.performClick() }
        HostStart.settle(1)
        assertEquals(com.urbanairship.UAirship.shared().channel.j(), shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
