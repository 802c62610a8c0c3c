package com.nordetor.ser.presentation.screens.news

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import org.junit.After
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import login.coroutines.UserPreferences
import org.koin.core.context.GlobalContext
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

/**
 * The news list of the home graph (opened as the bottom bar's news link opens it)
 * shows the server's covers; a tap opens the detail with its paragraphs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SerNewsFragmentTest {
    private val server: StubServer = HostStart.server()

    @After
    fun tearDown() = HostStart.stop(server)

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The home graph in a plain host, entered at the news list with [entry] (the bottom bar gives the plain one). */
    private fun openList(entry: SerNewsDetailViewEntry = SerNewsDetailViewEntry.NewsId()): Pair<NavHostFragment, SerNewsFragment> {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.home_navigation)
        graph.setStartDestination(R.id.serNewsFragment)
        host.navController.setGraph(graph, bundleOf("entryArg" to entry))
        HostStart.settle()
        return host to host.childFragmentManager.primaryNavigationFragment as SerNewsFragment
    }

    @Test
    fun newsListOpensTheTappedNews() {
        val (host, news) = openList()
        val covers = news.binding!!.coversRecycler
        assertTrue(texts(covers).contains("Victoria en el último minuto del equipo local"))

        covers.getChildAt(0).findViewById<View>(R.id.contentLayout)!!.performClick()
        HostStart.settle()
        val detail = host.childFragmentManager.primaryNavigationFragment as SerNewsDetailFragment
        assertTrue(texts(detail.requireView()).any { it.trim() == "Un gol en el descuento decidió el partido." })
    }

    /** Entered at the national station (as the cover's station link does), a section chip reloads the list with that section's news only. */
    @Test
    fun aSectionChipShowsItsNewsOnly() {
        val (_, news) = openList(SerNewsDetailViewEntry.NewsId(radioStation = RadioStationEntity("001000")))
        val strip = news.binding!!.sectionsRecycler
        (0 until strip.childCount).map { strip.getChildAt(it) }.first { texts(it).contains("Deportes") }.performClick()
        HostStart.settle()
        val shown = texts(news.binding!!.coversRecycler)
        assertTrue(shown.contains("Victoria en el último minuto del equipo local"))
        assertFalse(shown.contains("El Gobierno presenta los presupuestos del próximo año"))
    }

    /** A news item with a video and no audio shows the video icon on its card; the icon opens the video player. */
    @Test
    fun theVideoIconOpensTheNewsVideo() {
        val (host, news) = openList(SerNewsDetailViewEntry.NewsId(radioStation = RadioStationEntity("002000")))
        val icon = news.binding!!.coversRecycler.getChildAt(0).findViewById<View>(R.id.videoIcon)!!
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        HostStart.settle()
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(host.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** The list's ad place (the national list's fourth row) asks for its ad and, with no fill, stays empty. */
    @Test
    fun theListsAdPlaceAsksForItsAdAndStaysEmptyWithNoFill() {
        val list = openList().second.binding!!.coversRecycler
        fun slots(v: View): List<RobapaginasAdView> = if (v is RobapaginasAdView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { slots(v.getChildAt(it)) } else emptyList()
        val slot = slots(list).single()
        assertEquals("/ser/ser_news" to mapOf("u_pos" to "no_s_mpu1", "pos" to "mpu1"), slot.adUnit to slot.targetParams)
        assertEquals(0, slot.childCount)
    }

    /** A logged-in user's station picked in the selector is the news list's second chip; the chip switches the news to it. */
    @Test
    fun thePickedStationsChipSwitchesTheNews() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        GlobalContext.get().get<UserPreferences>().editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val intent = Intent(app, RenraRiaActivity::class.java)
            .putExtra("renraRiaEntry", RenraRiaViewEntry.Origin(OriginEntity("REGAPP", "ONB", "V1", false), "LoginFragment", true))
        val selector = Robolectric.buildActivity(RenraRiaActivity::class.java, intent).setup().get().also { HostStart.settle(2) }
        val all = selector.requireViewById<RecyclerView>(R.id.selectorAllStations)
        all.measure(0, 0); all.layout(0, 0, 1080, 1920)
        all.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        HostStart.settle(2)
        val news = openList().second.binding!!
        val chips = news.stationsRecycler
        chips.measure(0, 0); chips.layout(0, 0, 1080, 200)
        assertEquals(2, chips.adapter!!.itemCount)
        (0 until chips.childCount).map { chips.getChildAt(it) }.first { texts(it).contains("Onda Litoral") }.performClick()
        HostStart.settle()
        val shown = texts(news.coversRecycler)
        assertTrue(shown.contains("Abre sus puertas el nuevo museo del puerto"))
        assertFalse(shown.contains("El Gobierno presenta los presupuestos del próximo año"))
    }
}
