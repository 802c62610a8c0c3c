/*
 * Exercises the alerts list that MyAlertsFragment shows and the follow prompts on the section,
 * programme and podcast details. The tests check the push channel's tags and the alerts stored
 * under the user's profile. Each test logs a stub-server user in by writing its id into the
 * session and, where needed, marking the config as logged. It then reaches the list through home
 * navigation, a deep link or a direct action. The list rows hold nested RecyclerViews, so the
 * tests measure and lay them out by hand before reading view holders. They compare tags against a
 * copy taken before any toggle, so a switch turned off must restore that copy exactly.
 */
package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import app.alerts.MyAlertsAdapter
import app.alerts.SectionAlertsAdapter
import app.alerts.StationAlertsAdapter
import app.userpreferences.UserPreferencesRepository
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.runBlocking
import app.alerts.ProgramNotificationsAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import mivira.adapters.MiviRaSectionAdapter
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.ImageLoader

/** The playlist's alerts button opens the alerts list, whose switches subscribe and unsubscribe. */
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
        // Putting the stub user's id under userid, together with setLogged, gives a logged-in
        // state without going through the log-in form.
        session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        koin.get<ConfigHolder>().setLogged(true)
        koin.get<FavoritesRepository>().addFavorite("a2", "audio")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(3)
        // Selecting bottom item 3 opens the personal zone, whose destination is read next as the
        // nav host's primaryNavigationFragment.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = 3
        HostStart.settle(3)
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val seryo = nav.childFragmentManager.primaryNavigationFragment!!
        // Tab 1 of the personal zone hosts MyPlaylistFragment, which is looked up below as that
        // fragment's single child.
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(3)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        // In this flow, clicking shareTwitterIcon on the playlist is what navigates to
        // MyAlertsFragment, as the cast two lines down requires.
        playlist.requireView().findViewById<View>(R.id.shareTwitterIcon)!!.performClick()
        HostStart.settle(3)
        val alerts = nav.childFragmentManager.primaryNavigationFragment as MyAlertsFragment
        val list = alerts.requireView().findViewById<RecyclerView>(R.id.alertsList)!!
        // Robolectric does not lay views out by itself. Without this measure and layout, the list
        // has no children and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The first model must be a Common alert. Its alert id is the tag that turning the switch
        // on adds to the channel.
        val common = (alerts.viewModel.alertsState.value as MyAlertsState.MyAlerts).alerts.first() as MyAlertsModel.Common
        val toggle = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.alertToggle)!!
        // This snapshot is taken before toggling. Turning the switch off must return the channel
        // to exactly this list, order included.
        val before = UAirship.shared().channel.tags.toList()
        // The profile's alerts are stored under this path. After subscribing, they must mirror the
        // channel's whole tag list.
        val profileAlerts = "users/${session.currentUserId()}/profile/alerts"
        toggle.isChecked = true
        HostStart.settle(1)
        assertTrue(UAirship.shared().channel.tags.contains(common.alert.id))
        assertEquals(UAirship.shared().channel.tags.toList(), HostStart.stored(profileAlerts))
        toggle.isChecked = false
        HostStart.settle(1)
        assertEquals(before, UAirship.shared().channel.tags.toList())
    }

    /** A section followed with its alerts stands in the alerts list; its switch takes the section's alerts away. */
    @Test
    fun aFollowedSectionsAlertsStandInTheListAndItsSwitchTakesThemAway() {
        val home = HomeScreens.open()
        val koin = GlobalContext.get()
        koin.get<ImageLoader>().session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        koin.get<ConfigHolder>().setLogged(true)
        val before = UAirship.shared().channel.tags.toList()
        home.navigateDeeplink("ser://section?id=s1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as SectionDetailFragment
        detail.binding!!.button.performClick()
        HostStart.settle(1)
        // The alerts prompt's yes follows the section with its alerts.
        HomeScreens.tap(detail.childFragmentManager.findFragmentByTag("push_dialog")!!, "Sí, avisarme")
        // The subscription completes asynchronously, so settleUntil keeps settling, up to its
        // bound of 60, until the prompt's yes has added at least one tag.
        HostStart.settleUntil(60) { UAirship.shared().channel.tags.size > before.size }
        assertTrue(UAirship.shared().channel.tags.size > before.size)
        // With the section followed, the list is opened directly through the playlist-to-alerts
        // action rather than through the tabs.
        home.navController.navigate(R.id.action_myPlaylist_to_myAlerts)
        HostStart.settle(3)
        val list = (HomeScreens.current(home) as MyAlertsFragment).requireView().findViewById<RecyclerView>(R.id.alertsList)!!
        // A 4000-pixel height lets every top-level row be laid out at once, so the section holder
        // is among the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // single throws unless exactly one SectionAlertViewHolder is laid out.
        val sections = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MyAlertsAdapter.SectionAlertViewHolder>().single()
        val rows = sections.itemView.findViewById<RecyclerView>(R.id.recyclerView2)!!
        // Settling before laying out the nested list lets its sections arrive first.
        HostStart.settle(1)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        val titles = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) as SectionAlertsAdapter.SectionViewHolder }
        // The followed section is matched by a case-insensitive part of its title. If no row
        // matches, the assertion's message lists every title found.
        val row = titles.singleOrNull { (it.binding.titleText as android.widget.TextView).text.contains("tertulia", true) }
        assertNotNull(titles.map { (it.binding.titleText as android.widget.TextView).text }.toString(), row)
        // The switch shows the section's alerts on; off takes them away.
        assertTrue((row!!.binding.switchControl as SwitchCompat).isChecked)
        (row.binding.switchControl as SwitchCompat).isChecked = false
        HostStart.settle(1)
        // Turning the switch off must remove every tag the follow added, leaving the snapshot.
        assertEquals(before, UAirship.shared().channel.tags.toList())
    }

    /** A programme followed from its detail with its alerts is one entry of the list: its switch shows on; off takes all its tags and profile alerts away. */
    @Test
    fun aFollowedProgrammesSwitchTakesAllItsAlertsAway() {
        val home = HomeScreens.open()
        val koin = GlobalContext.get()
        val session = koin.get<ImageLoader>().session
        session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        koin.get<ConfigHolder>().setLogged(true)
        val before = UAirship.shared().channel.tags.toList()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // programFavouriteSection follows the programme and opens the prompt tagged push_dialog.
        // Its positive button accepts the alerts.
        detail.binding!!.programFavouriteSection.performClick()
        HostStart.settle(1)
        ((detail.childFragmentManager.findFragmentByTag("push_dialog") as DialogFragment).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Following a programme adds more than one tag here, so the wait is for at least two new
        // tags before the list is opened.
        HostStart.settleUntil(60) { UAirship.shared().channel.tags.size > before.size + 1 }
        home.navController.navigate(R.id.action_myPlaylist_to_myAlerts)
        HostStart.settle(3)
        val list = (HomeScreens.current(home) as MyAlertsFragment).requireView().findViewById<RecyclerView>(R.id.alertsList)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val programs = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MyAlertsAdapter.ProgramAlertViewHolder>().single()
        val rows = programs.itemView.findViewById<RecyclerView>(R.id.recyclerView2)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        val row = rows.getChildViewHolder(rows.getChildAt(0)) as ProgramNotificationsAdapter.ProgramNotificationViewHolder
        // However many tags the programme added, it appears as exactly one row in its nested list.
        assertEquals(1, rows.childCount)
        assertTrue((row.binding.toggle as SwitchCompat).isChecked)
        (row.binding.toggle as SwitchCompat).isChecked = false
        HostStart.settle(1)
        assertEquals(before, UAirship.shared().channel.tags.toList())
        // Both the channel and the stored profile alerts must return to the snapshot. So the one
        // switch clears every tag the programme added.
        assertEquals(before, HostStart.stored("users/${session.currentUserId()}/profile/alerts"))
    }

    /** A logged-in user's station stands in the alerts list: its switch subscribes the station's alerts and takes them away. */
    @Test
    fun theUsersStationsSwitchSubscribesAndUnsubscribesIt() {
        val home = HomeScreens.open()
        val koin = GlobalContext.get()
        koin.get<ImageLoader>().session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        koin.get<ConfigHolder>().setLogged(true)
        // Saving the station through the preferences repository makes it the user's station that
        // the station section lists.
        runBlocking { koin.get<UserPreferencesRepository>().saveRadioStation(RadioStationEntity(id = "002000", name = "Onda Litoral", normalizedName = "onda-litoral")) }
        val before = UAirship.shared().channel.tags.toList()
        home.navController.navigate(R.id.action_myPlaylist_to_myAlerts)
        HostStart.settle(3)
        val list = (HomeScreens.current(home) as MyAlertsFragment).requireView().findViewById<RecyclerView>(R.id.alertsList)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val stations = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MyAlertsAdapter.StationAlertViewHolder>().single()
        // The station section holds its own list, and its first row is the saved station.
        val row = stations.itemView.findViewById<RecyclerView>(R.id.alertsStationsList)!!.let { it.getChildViewHolder(it.getChildAt(0)) as StationAlertsAdapter.StationViewHolder }
        assertEquals("Onda Litoral", row.binding.titleText.text.toString())
        (row.binding.bodyView as SwitchCompat).isChecked = true
        HostStart.settle(1)
        // The tag added is the station's normalizedName, appended after the existing tags. For
        // example, the snapshot plus onda-litoral.
        assertEquals(before + "onda-litoral", UAirship.shared().channel.tags.toList())
        (row.binding.bodyView as SwitchCompat).isChecked = false
        HostStart.settle(1)
        assertEquals(before, UAirship.shared().channel.tags.toList())
    }

    /** A station row rebound to another station: setting its switch from the tags reports no press for the station it showed. */
    @Test
    fun aStationRowReboundToAnotherStationReportsNoPress() {
        val home = HomeScreens.open()
        val pressed = mutableListOf<String>()
        // The live data marks litoral as subscribed, so the first binding turns its switch on.
        val adapter = StationAlertsAdapter(MutableLiveData(listOf("litoral")), object : AlertPressListener {
            override fun onNotificationPressed(notifications: List<NotificationEntity>, isChecked: Boolean, name: String, label: String) { pressed += name }
        })
        adapter.submitList(listOf("litoral", "meseta").map { StationNotificationEntity(RadioStationEntity(id = it, name = it), NotificationEntity(id = it)) })
        val row = adapter.onCreateViewHolder(FrameLayout(home), 0)
        // The same holder is bound first to position 0 (litoral, switch on) and then to position 1
        // (meseta, not subscribed). The second binding turns the switch off, and the listener must
        // not count that change as a press for litoral.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(false, (row.binding.bodyView as SwitchCompat).isChecked)
        assertEquals(emptyList<String>(), pressed)
    }

    /** A podcast's alert stands in the list as a common row: its name beside its switch. */
    @Test
    fun aPodcastsAlertShowsAsACommonRow() {
        val home = HomeScreens.open()
        // The adapter is built directly with a listener that does nothing, because only the label
        // binding is checked.
        val adapter = MyAlertsAdapter(MutableLiveData(listOf("pod")), object : AlertPressListener {
            override fun onNotificationPressed(notifications: List<NotificationEntity>, isChecked: Boolean, name: String, label: String) = Unit
        })
        adapter.submitList(listOf(MyAlertsModel.Podcast(NotificationEntity(id = "pod", name = "Podcasts"))))
        // getItemViewType picks the holder class. A Podcast model must therefore map to the common
        // row type, as the cast below requires.
        val row = adapter.onCreateViewHolder(FrameLayout(home), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals("Podcasts", (row as MyAlertsAdapter.CommonAlertViewHolder).binding.label.text.toString())
    }

    /** A podcast followed from its detail with its alerts: the push tags and the profile's alerts take them. */
    @Test
    fun aPodcastsAlertsAreSubscribedFromItsDetail() {
        val home = HomeScreens.open()
        val session = GlobalContext.get().get<ImageLoader>().session
        session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        val before = UAirship.shared().channel.tags.toList()
        // Item 1 of the bottom bar opens MiviRaFragment, whose InitialState holds the suggested
        // sections.
        home.binding.bottomNavigation.selectedItemId = 1
        HostStart.settle()
        val cover = HomeScreens.current(home) as MiviRaFragment
        // openItem receives the first originals card's id, type and titles, and it leads to
        // PodcastDetailFragment.
        val card = (cover.viewModel.miviRaState.value as MiviRaState.InitialState).suggestedSection.first { it.idSection == "originals" }.cards!!.first()
        (cover.binding!!.recyclerView.adapter as MiviRaSectionAdapter).openItem(card.cardId, card.type, card.programTitle, card.titleCarrusel)
        HostStart.settle()
        val detail = HomeScreens.current(home) as PodcastDetailFragment
        detail.binding!!.subscriptionButton.performClick()
        HostStart.settle(1)
        // The prompt's no only closes it; after an unfollow and a follow, its yes takes the alerts.
        HomeScreens.tap(detail.childFragmentManager.findFragmentByTag("push_dialog")!!, "Ahora no")
        // Answering no dismisses the prompt and leaves the tags unchanged.
        assertEquals(null, detail.childFragmentManager.findFragmentByTag("push_dialog"))
        assertEquals(before, UAirship.shared().channel.tags.toList())
        repeat(2) { detail.binding!!.subscriptionButton.performClick(); HostStart.settle(1) }
        HomeScreens.tap(detail.childFragmentManager.findFragmentByTag("push_dialog")!!, "Sí, avisarme")
        HostStart.settleUntil(60) { UAirship.shared().channel.tags.size > before.size }
        assertTrue(UAirship.shared().channel.tags.size > before.size)
        // Accepting must write to the profile's alerts the same tag list that the channel holds.
        assertEquals(UAirship.shared().channel.tags.toList(), HostStart.stored("users/${session.currentUserId()}/profile/alerts"))
    }
}
