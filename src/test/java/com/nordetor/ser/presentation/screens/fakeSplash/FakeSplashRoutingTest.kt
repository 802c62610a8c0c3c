/*
 * Each test seeds what the splash reads: nothing for a first run, a remembered user id in the
 * "preferences" file, no network, or a splash ad in the realtime database. opened() then starts
 * the launcher and returns the class name of each activity the splash started. Comparing with a
 * one-element list checks the route and also that the splash opens exactly one screen.
 */
package com.nordetor.ser.presentation.screens.fakeSplash

import android.content.Context
import android.widget.ImageView
import com.google.firebase.database.FirebaseDatabase
import com.nordetor.ser.R
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash routes a first run, a remembered user, an unknown user and no network. */
@RunWith(RobolectricTestRunner::class)
class FakeSplashRoutingTest {
    private val server = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Values committed here before opened() runs are what the splash reads at start.
     */
    private val preferences = app.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    @After
    fun tearDown() = HostStart.stop(server)

    /**
     * Set by opened(); reading it before a call throws.
     */
    private lateinit var splash: FakeSplashActivity

    /** Starts the launcher as a phone does and gives the screens the splash opens, in order. */
    private fun opened(online: Boolean = true): List<String?> {
        HostStart.providers(app)
        // Without online() no Wi-Fi transport or internet capability is set on the active network,
        // which is what the offline test depends on.
        if (online) HostStart.online(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        splash = Robolectric.buildActivity(FakeSplashActivity::class.java, launch).setup().get()
        HostStart.settle()
        // generateSequence stops at the first null, so this drains every recorded start in order.
        return generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
    }

    @Test
    fun firstRunOpensOnboardingOnce() {
        assertEquals(listOf(OnboardingWelcomeActivity::class.java.name), opened())
    }

    @Test
    fun rememberedUserOpensHome() {
        // The id is the stub's own account for that address, so the server knows the user; the
        // next test stores "999999" and expects the login screen instead.
        preferences.edit().putBoolean("remember", true)
            .putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        assertEquals(listOf(HomeActivity::class.java.name), opened())
    }

    @Test
    fun rememberedUnknownUserOpensLogin() {
        preferences.edit().putBoolean("remember", true).putString("userid", "999999").commit()
        assertEquals(listOf(LoginActivity::class.java.name), opened())
    }

    @Test
    fun noNetworkOpensOfflineMode() {
        // Same launch path, with the network step skipped.
        assertEquals(listOf(OfflineModeActivity::class.java.name), opened(online = false))
    }

    /** A splash ad set in the realtime database is shown while the splash holds, and the splash still ends once. */
    @Test
    fun splashAdIsShownAndTheSplashEndsOnce() {
        val node = FirebaseDatabase.getInstance().getReference("settings/ads/splash")
        // The image URL is served by the stub, so the splash can load a drawable; the confirmation
        // is left empty.
        node.setValue(mapOf("image" to server.url + "img/splash.png", "confirmation" to ""))
        try {
            assertEquals(listOf(OnboardingWelcomeActivity::class.java.name), opened())
            assertNotNull(splash.findViewById<ImageView>(R.id.ivSplash)!!.drawable)
        } finally {
            node.removeValue()
        }
    }
}
