/*
 * Checks the two ad slots of the news detail for item "nw3": the inline row and the sticky slot.
 * Each test opens the screen, either through HomeScreens or through HomeActivity with a deeplink
 * extra. It then reads the slot's ad unit, targeting and last request, and checks that a slot with
 * no fill holds no child or is hidden. The server made for each test instance is unbound and
 * stopped after each test.
 */
package ads

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import loading.CallbackAttacher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sizing.AdSize

/** A news detail's ad slots (a station's news: settings/ads/ser_news_detail_station) ask for their ads and, with no fill, stay empty. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AdSlotsTest {
    /**
     * Created with the test instance, so each test method gets its own server, which tearDown
     * stops.
     */
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.unbind()
        HostStart.stop(server)
    }

    /**
     * Depth-first walk of the view tree that collects every RobapaginasAdView in child order. A
     * slot matches the first branch, so views nested inside a slot are not searched.
     */
    private fun slots(v: View): List<RobapaginasAdView> = when (v) {
        is RobapaginasAdView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { slots(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theNewsDetailsAdRowAsksForAnAdAndShowsNoFill() {
        val host = HomeScreens.newsDetail("nw3")
        val activity = host.requireActivity()
        // single() fails on zero or several slots, so this also checks that the detail shows
        // exactly one inline ad row.
        val slot = slots(activity.window.decorView).single()
        assertEquals("/ser/ser_news_detail_station", slot.adUnit)
        assertEquals(mapOf("u_pos" to "no_s_mpu1", "pos" to "mpu1"), slot.targetParams)
        // The last request recorded by CallbackAttacher is taken as this slot's. The list
        // comparison pins the order: 320x250 comes before 320x600.
        assertEquals(listOf(320 to 250, 320 to 600), (CallbackAttacher.requests().last().sizes as List<AdSize>).map { it.width to it.height })
        assertEquals(0, slot.childCount)
    }

    @Test
    fun theNewsDetailsStickyAdIsAskedForAndHiddenWithNoFill() {
        val app = RuntimeEnvironment.getApplication()
        // Written with commit, synchronously, before the activity is built, so HomeActivity finds
        // the flag already set when it starts.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("tutorialCalreRio", true).commit()
        HostStart.providers(app)
        HostStart.online(app)
        val intent = Intent(app, HomeActivity::class.java).putExtra("deeplink", "news?id=nw3")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        HostStart.settle()
        // The cast fails if the current screen is not the news detail, and binding!! fails if its
        // view is gone.
        val sticky = (HomeScreens.current(home) as SerNewsDetailFragment).binding!!.stickyAdView
        assertEquals("/ser/ser_news_detail_station", sticky.adUnit)
        // Map equality ignores key order, so only the two pairs matter.
        assertEquals(mapOf("pos" to "msticky", "u_pos" to "no_s_msticky"), sticky.lastRequest)
        // GONE rather than INVISIBLE: an empty sticky slot takes no layout space.
        assertEquals(View.GONE, sticky.visibility)
    }
}
