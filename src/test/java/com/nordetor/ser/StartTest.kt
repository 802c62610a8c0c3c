/*
 * Checks that the manifest's Application is SERApplication, that the launcher intent names
 * FakeSplashActivity, and that the splash shows FakeSplashFragment with its splash image. The stub
 * server is started by the field initializer, once per test instance, and HostStart.stop ends the
 * media service, the server, its properties and Koin after the test.
 */
package com.nordetor.ser

import android.widget.ImageView
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer

/** The Application of the manifest starts the app, the launcher shows the splash. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() {
        HostStart.stop(server)
    }

    @Test
    fun appStartsOnTheSplashScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SERApplication)
        // Starts the manifest's content providers and the media service before the splash is
        // built, as a phone would.
        HostStart.providers(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(FakeSplashActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(FakeSplashActivity::class.java, launch).setup().get()
        // The fragment is read right after setup(), with no settle, so the splash must add it
        // during its own lifecycle.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fakeSplashContainer)
        assertTrue(fragment is FakeSplashFragment)
        assertNotNull(fragment!!.requireView().findViewById<ImageView>(R.id.ivSplash))
    }
}
