/*
 * Starts RenraRiaActivity with the RenraRiaViewEntry.Origin that a V1 login passes, then checks
 * its two ways to a station. Without the location permission the navigation begins at the location
 * step, and a denied result leads to the selector with an empty nearby list and all three
 * stations. The search screen filters as text is typed, and a pick there, once its push prompt is
 * accepted, saves the station, adds its push tag and opens the home. controller and shown read the
 * navigation state and a list's adapter count, so layout is needed only where a row is clicked.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.analytics.AnalyticsManager
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchFragment
import com.urbanairship.UAirship
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer

/** The station selector opened as login opens it (V1), its location step and search. */
@RunWith(RobolectricTestRunner::class)
class RenraRiaTest {
    private val server: StubServer = HostStart.server()

    @Before
    fun setUp() {
        // Both setup calls run before open in each test, as open builds the activity straight
        // away.
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
    }

    @After
    fun tearDown() = HostStart.stop(server)

    /** RenraRiaActivity with the entry LoginActivity gives it after a V1 login. */
    private fun open(): RenraRiaActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RenraRiaActivity::class.java)
            .putExtra("renraRiaEntry", RenraRiaViewEntry.Origin(OriginEntity("REGAPP", "ONB", "V1", false), "LoginFragment", true))
        return Robolectric.buildActivity(RenraRiaActivity::class.java, intent).setup().get().also { HostStart.settle(2) }
    }

    /**
     * Takes the first fragment of the activity as the NavHostFragment; this holds only while
     * nothing else is added before it.
     */
    private fun controller(activity: RenraRiaActivity) =
        (activity.supportFragmentManager.fragments.first() as NavHostFragment).navController

    private fun shown(activity: RenraRiaActivity, listId: Int): Int {
        val list = activity.requireViewById<RecyclerView>(listId)
        // Counts adapter items, not laid-out rows, so no measure or layout is needed for it.
        return list.adapter!!.itemCount
    }

    @Test
    fun locationDeniedGoesOnToTheSelectorWithoutStationsNearby() {
        val activity = open()
        // Without the permission the selector opens on its location step.
        assertEquals(R.id.dismiss_fragment, controller(activity).currentDestination?.id)
        activity.requireViewById<android.view.View>(R.id.locationPermissionSwitch).performClick()
        HostStart.settle(1)
        val location = (activity.supportFragmentManager.fragments.first() as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as LocationFragment
        // The denial is handed to the fragment's callback by hand, with request code 0 and one
        // denied fine-location grant.
        location.onRequestPermissionsResult(0, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        HostStart.settle(2)
        assertEquals(R.id.close_fragment, controller(activity).currentDestination?.id)
        // After the denial the nearby list stays empty, while all three stations still list.
        assertEquals(0, shown(activity, R.id.selectorLocationStations))
        assertEquals(3, shown(activity, R.id.selectorAllStations))
    }

    @Test
    fun searchFiltersByTheTypedTextAndAnEmptyTextShowsAllThenAPickedStationGetsItsPushTag() {
        val activity = open()
        // From the opening step, btnSecond leads on so the selector's search button can be
        // clicked.
        activity.requireViewById<android.view.View>(R.id.btnSecond).performClick()
        HostStart.settle(2)
        activity.requireViewById<android.view.View>(R.id.selectorSearch).performClick()
        HostStart.settle(2)
        assertEquals(R.id.radioStationSearchFragment, controller(activity).currentDestination?.id)
        val text = activity.requireViewById<EditText>(R.id.searchStationEditText)
        // No settle follows setText, so the filter must act on the text change at once: "sonorá"
        // leaves one station, and an empty text brings all three back.
        text.setText("sonorá")
        assertEquals(1, shown(activity, R.id.rvStations))
        text.setText("")
        assertEquals(3, shown(activity, R.id.rvStations))

        text.setText("sur")
        val list = activity.requireViewById<RecyclerView>(R.id.rvStations)
        // The rows must be laid out for findViewHolderForAdapterPosition(0) to return the first
        // match for "sur".
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HostStart.settle(2)
        val search = (activity.supportFragmentManager.fragments.first() as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as RadioStationSearchFragment
        HomeScreens.tap(search.childFragmentManager.findFragmentByTag("push_dialog")!!, "Activar")
        assertTrue(UAirship.shared().channel.tags.contains("sur-sonora"))
        val favourite = GlobalContext.get().get<AnalyticsManager>().preferences.getString("favoriteStation", "")!!
        assertTrue(favourite, favourite.contains("003000"))
        // With the entry login gave, the pick from the search opens the home itself, with no
        // further step.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
