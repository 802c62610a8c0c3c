package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.urbanairship.UAirship
import config.ConfigHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.ImageLoader

/** Job 48: the playlist's alerts button opens the alerts list, whose switches subscribe and unsubscribe. */
@RunWith(RobolectricTestRunner::class)
class MyAlertsTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HostStart.stop(server)

    @Test
    fun alertsListSwitchesSubscribeAndUnsubscribe() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val koin = GlobalContext.get()
        val session = koin.get<ImageLoader>().session
        session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        koin.get<ConfigHolder>().setLogged(true)
        koin.get<FavoritesRepository>().addFavorite("a2", "audio")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(3)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = 3
        HostStart.settle(3)
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val seryo = nav.childFragmentManager.primaryNavigationFragment!!
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(3)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        playlist.requireView().findViewById<View>(R.id.shareTwitterIcon)!!.performClick()
        HostStart.settle(3)
        val alerts = nav.childFragmentManager.primaryNavigationFragment as MyAlertsFragment
        val list = alerts.requireView().findViewById<RecyclerView>(R.id.alertsList)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val common = (alerts.viewModel.alertsState.value as MyAlertsState.MyAlerts).alerts.first() as MyAlertsModel.Common
        val toggle = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.alertToggle)!!
        val before = UAirship.shared().channel.tags.toList()
        val profileAlerts = "users/${session.currentUserId()}/profile/alerts"
        toggle.isChecked = true
        HostStart.settle(1)
        assertTrue(UAirship.shared().channel.tags.contains(common.alert.id))
        assertEquals(UAirship.shared().channel.tags.toList(), HostStart.stored(profileAlerts))
        toggle.isChecked = false
        HostStart.settle(1)
        assertEquals(before, UAirship.shared().channel.tags.toList())
    }
}
