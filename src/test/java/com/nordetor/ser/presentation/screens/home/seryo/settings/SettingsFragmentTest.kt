package com.nordetor.ser.presentation.screens.home.seryo.settings

import android.view.View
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

/** Job 47: the top bar's settings action opens the settings, whose choices are kept. */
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
        view.findViewById<CompoundButton>(R.id.wifiDownloadSwitch)!!.performClick()
        view.findViewById<CompoundButton>(R.id.automaticPlaySwitch)!!.performClick()
        assertTrue(GlobalContext.get().get<DownloadsStore>().isOnlyWifi())
        assertFalse(GlobalContext.get().get<PlayerPreferences>().repository.preferences.getBoolean("playOnInit", true))
        view.findViewById<View>(R.id.layoutDownloadMaxStorageContainer)!!.performClick()
        HostStart.settle(1)
        assertTrue(settings.childFragmentManager.findFragmentByTag("MaximumSizeDialogFragment") is MaximumSizeDialogFragment)
        // Nobody is logged in: the station row leads to the log-in first.
        view.findViewById<View>(R.id.imageViewSettingsMyRadioStation)!!.performClick()
        HostStart.settle(1)
        assertEquals(R.id.onboardingContainer, host.navController.currentDestination?.id)
    }
}
