/*
 * Opens WelcomeAppActivity directly with an OnboardingTypeEntry.Origin extra, without the
 * onboarding screens, and checks which texts it shows and where it goes next. open builds that
 * entry from a version string and a more-info flag, so one helper serves both the plain welcome
 * and the more-info page. Providers are set up before each test and the StubServer is stopped
 * after it.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.content.Intent
import android.widget.TextView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The versioned welcome (WelcomeAppActivity, with the entry the onboarding screens pass). */
@RunWith(RobolectricTestRunner::class)
class WelcomeAppTest {
    private val server: StubServer = HostStart.server()

    @Before
    fun setUp() = HostStart.providers(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = HostStart.stop(server)

    /**
     * version picks the texts: "V1" shows welcome_app_v1_first, and "V2" with moreInfo shows the
     * v2 more-info text; moreInfo true opens the more-info page instead of the plain welcome.
     */
    private fun open(version: String, moreInfo: Boolean): WelcomeAppActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WelcomeAppActivity::class.java)
            .putExtra("entryArg", OnboardingTypeEntry.Origin(OriginEntity("REGAPP", "ONB", version, false), moreInfo))
        return Robolectric.buildActivity(WelcomeAppActivity::class.java, intent).setup().get().also { HostStart.settle(1) }
    }

    @Test
    fun welcomeShowsItsVersionTextsAndNextOpensTheHome() {
        val activity = open("V1", false)
        assertEquals(activity.getString(R.string.welcome_app_v1_first), activity.requireViewById<TextView>(R.id.textView_title).text)
        activity.requireViewById<android.view.View>(R.id.button_close).performClick()
        HostStart.settle(1)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The welcome must finish after it starts the home.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moreInfoEntryOpensMoreInfoWhoseSignInOpensLoginToLogIn() {
        val activity = open("V2", true)
        assertEquals(activity.getString(R.string.welcome_app_more_info_first_v2), activity.requireViewById<TextView>(R.id.textView_first).text)
        activity.requireViewById<android.view.View>(R.id.button_i_want_to_sign_in).performClick()
        HostStart.settle(1)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        @Suppress("DEPRECATION")
        assertFalse(login.getParcelableExtra<OnboardingTypeEntry.Origin>("onboardingTypeEntry")!!.originEntity.clickRegister)
    }
}
