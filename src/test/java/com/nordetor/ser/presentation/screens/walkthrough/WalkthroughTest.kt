/*
 * Hosts the walkthrough navigation graph in a bare AppCompatActivity and checks that its
 * ViewPager2 shows three pages. On the last page the skip label reads walkthrough_start. Tapping
 * it must start OnboardingWelcomeActivity with an Origin of version V1 and finish the hosting
 * activity.
 */
package com.nordetor.ser.presentation.screens.walkthrough

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The walkthrough, hosted in its graph, shows the database's pages; swipe and skip. */
@RunWith(RobolectricTestRunner::class)
class WalkthroughTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() = HostStart.stop(server)

    @Test
    fun showsThePagesAndSkipOpensTheOnboarding() {
        // Providers are registered on the application before the activity and the graph are
        // created.
        HostStart.providers(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(R.xml.walkthrough_navigation)).commitNow()
        HostStart.settle(2)
        val pager = activity.requireViewById<ViewPager2>(R.id.vpWalkthrough)
        assertEquals(3, pager.adapter!!.itemCount)
        val skip = activity.requireViewById<TextView>(R.id.tvSkip)
        // Jumps without smooth scrolling to index 2, the last of the three pages.
        pager.setCurrentItem(2, false)
        HostStart.settle(1)
        assertEquals(activity.getString(R.string.walkthrough_start), skip.text)
        skip.performClick()
        HostStart.settle(1)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingWelcomeActivity::class.java.name, next.component!!.className)
        // The typed getParcelableExtra overload is deprecated from API 33, and the suppression
        // keeps this call.
        @Suppress("DEPRECATION")
        assertEquals("V1", next.getParcelableExtra<OnboardingTypeEntry.Origin>("entryArg")!!.originEntity.obVersion)
        // Starting the onboarding also finishes the walkthrough's host.
        assertTrue(activity.isFinishing)
    }
}
