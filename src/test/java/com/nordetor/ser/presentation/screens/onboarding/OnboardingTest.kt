/*
 * Drives the app from its launch intent through the onboarding with Robolectric, against a
 * StubServer that each test instance creates and tearDown stops. startToWelcome runs the splash,
 * checks that it starts the welcome, and builds that activity from the very intent the splash
 * sent. navHost reads the onboarding NavController, and click presses a view and then settles. The
 * tests follow the welcome button into the station selector and, in the longer case, on to the
 * register step, the login screen and the home. logIn, kept in the companion so it needs no
 * instance, ends that path by filling the login form and returning the intent LoginActivity
 * starts.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.login.AccountHost
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.nordetor.ser.presentation.screens.home.HomeScreens
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.preferences.PlayerPreferences
import server.StubServer

/** As the app reaches them: splash, welcome, station selector, register-or-login. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server here, and
     * tearDown stops it after every test.
     */
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() = HostStart.stop(server)

    /** The app's start, followed to the screen the splash opens (the welcome). */
    private fun startToWelcome(): OnboardingWelcomeActivity {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        // The launch intent must exist for the package, or the !! throws; starting from it checks
        // the splash the app really launches.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(FakeSplashActivity::class.java, launch).setup().get()
        HostStart.settle()
        // Robolectric records the intent the splash started without opening it; the test reads it
        // from the shadow and builds the welcome by hand two lines below.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingWelcomeActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(OnboardingWelcomeActivity::class.java, next).setup().get()
            .also { HostStart.settle(2) }
    }

    /**
     * Casts the fragment in onboardingNavHost; a ClassCastException here means that container no
     * longer holds a NavHostFragment.
     */
    private fun navHost(activity: OnboardingWelcomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost) as NavHostFragment

    private fun click(activity: Activity, id: Int) {
        activity.requireViewById<android.view.View>(id).performClick()
        // Settles after each press so callers can assert straight after click.
        HostStart.settle(2)
    }

    @Test
    fun welcomeButtonSavesTheFlagAndGoesOnToTheStationSelector() {
        val activity = startToWelcome()
        click(activity, R.id.button)
        // The flag is read back from the PlayerPreferences that Koin holds, with false as the
        // default so a missing key fails the check.
        val prefs = GlobalContext.get().get<PlayerPreferences>().repository.preferences
        assertTrue(prefs.getBoolean(PreferenceConstants.ONBOARDING_WELCOME_KEY, false))
        assertEquals(R.id.close_fragment, navHost(activity).navController.currentDestination?.id)
    }

    /** The label names the pick, then "Crear cuenta" notes the first launch, and its log-in opens the home. */
    @Test
    fun pickedStationIsNamedAndSavedWithItsPushTagThenCreateAccountsLogInOpensTheHome() {
        val activity = startToWelcome()
        click(activity, R.id.button)
        val list = activity.requireViewById<RecyclerView>(R.id.selectorAllStations)
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null; 1080 by 1920 gives the three rows
        // room.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        val selector = navHost(activity).childFragmentManager.primaryNavigationFragment as RenraRiaFragment
        // toList copies the tags, so later tag changes cannot alter this snapshot.
        val before = UAirship.shared().channel.tags.toList()
        // The prompt's "Ahora no" only closes it, its "Activar" adds the station's tag.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HostStart.settle(2)
        HomeScreens.tap(selector.childFragmentManager.findFragmentByTag("push_dialog")!!, "Ahora no")
        assertEquals(before, UAirship.shared().channel.tags.toList())
        // The second row is the one the rest of the test checks: its name on the label, its id in
        // the saved favourite and its tag after "Activar".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        HostStart.settle(2)
        assertEquals("Tu emisora: Onda Litoral", activity.requireViewById<TextView>(R.id.selectorFavourite).text.toString())
        HomeScreens.tap(selector.childFragmentManager.findFragmentByTag("push_dialog")!!, "Activar")
        // Defaults to "" so a missing favourite fails the contains check instead of throwing; the
        // string itself is passed as the assertion message.
        val favourite = GlobalContext.get().get<app.analytics.AnalyticsManager>().preferences.getString("favoriteStation", "")!!
        assertTrue(favourite, favourite.contains("002000"))
        assertTrue(UAirship.shared().channel.tags.contains("onda-litoral"))

        click(activity, R.id.selectorNext)
        assertEquals(R.id.onboardingRegisterFragment, navHost(activity).navController.currentDestination?.id)
        // button1 on the register step is the "Crear cuenta" press; the entry it puts in the login
        // intent must carry clickRegister true.
        click(activity, R.id.button1)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        @Suppress("DEPRECATION")
        val entry = login.getParcelableExtra<OnboardingTypeEntry.Origin>("onboardingTypeEntry")!!
        assertTrue(entry.originEntity.clickRegister)
        // The welcome activity must be finishing once it has opened login.
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, logIn(login).component!!.className)
    }

    companion object {
        /** LoginActivity opened with [intent], the demo account's log-in sent: the screen it starts. */
        fun logIn(intent: Intent): Intent {
            // Built from the caller's intent, so the entry extras the caller set reach
            // LoginActivity unchanged.
            val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            HostStart.settle(1)
            // The form is found through AccountHost.shown and bound with LoginLayoutBinding to
            // reach the email, password and session button.
            LoginLayoutBinding.bind(AccountHost.shown(login).requireView()).run {
                lasEmgField.text = "demo@radio.example"
                lasPassword.text = "Demo1234"
                grillSession.performClick()
            }
            HostStart.settle(3)
            // The intent the login started after the sign-in, or null if it started none; callers
            // read its component.
            return shadowOf(login).nextStartedActivity
        }
    }
}
