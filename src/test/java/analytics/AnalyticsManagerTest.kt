package analytics

import com.adobe.mobile.Analytics
import com.gfk.s2s.s2sagent.S2SAgent
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.marfeel.compass.tracker.LocalCompassTracking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerRedirect

/** The first screen after the splash sends its page view to the analytics trackers. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        server.stop()
        listOf(ServerRedirect.PROPERTY, "ser.dns.host", "ser.dns.port").forEach { System.clearProperty(it) }
        stopKoin()
    }

    @Test
    fun firstScreenSendsItsPageView() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(FakeSplashActivity::class.java, launch).setup().get()
        HostStart.settle()
        // The stand-ins keep their last 500 records: what the screen adds comes after the last one seen now.
        val lastHit = Analytics.hits().lastOrNull()
        val lastImpression = S2SAgent.impressions().lastOrNull()
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup()
        HostStart.settle(2)
        val hits = Analytics.hits()
        val views = hits.drop(hits.indexOfLast { it === lastHit } + 1).filter { it.kind == "state" }
        assertTrue(views.any { it.data["nordetor.type_of_event"].toString().startsWith("pagina_vista:") })
        assertTrue(S2SAgent.impressions().last() !== lastImpression)
        // The Marfeel tracker (ScreenTracker) is on the same page, named after the screen's view model.
        assertEquals(": onboarding_view_model", LocalCompassTracking.page)
    }
}
