package com.nordetor.ser.presentation.screens.grill

import android.content.Intent
import android.view.View
import app.grill.ui.GrillStatusViewHolder
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragmentState
import com.nordetor.ser.presentation.screens.home.HomeScreens
import org.junit.After
import app.push.unsubscribe.SubscribeProgramPushNotifications
import com.nordetor.ser.common.entities.ProgramEntity
import com.urbanairship.UAirship
import org.koin.core.context.GlobalContext
import server.ServerRedirect
import server.StubServer
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.sql.Date as SqlDate
import java.util.Locale

/** The schedule's 14 day tabs, today's programmes from the server, past days finished. */
@RunWith(RobolectricTestRunner::class)
class GrillFragmentTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HomeScreens.closeServer(server)

    private fun programs(grill: GrillFragment, day: LocalDate) =
        (grill.childFragmentManager.fragments.filterIsInstance<GrillViewPagerFragment>()
            .first { it.argument1.startsWith(day.toString()) }.viewModel.grillState.value as GrillViewPagerFragmentState.GrillPrograms)
            .grillDomainEntity

    @Test
    fun theScheduleOpensOnTodayWithTheStationsProgrammes() {
        val home = HomeScreens.open()
        home.navController.navigate(R.id.grillFragment)
        HostStart.settle()
        val grill = HomeScreens.current(home) as GrillFragment
        val tabs = grill.binding!!.tlDays
        assertEquals(14, tabs.tabCount)
        assertEquals(7, tabs.selectedTabPosition)
        val day = SimpleDateFormat("d MMM yy", Locale.getDefault())
        assertEquals(day.format(Date()), tabs.getTabAt(7)!!.text)
        // The first tab is a week ago, the last six days ahead.
        assertEquals(day.format(SqlDate.valueOf(LocalDate.now().minusDays(7))), tabs.getTabAt(0)!!.text)
        assertEquals(day.format(SqlDate.valueOf(LocalDate.now().plusDays(6))), tabs.getTabAt(13)!!.text)
        val today = LocalDate.now()
        val expected = if (today.dayOfWeek.value <= 5) listOf("Hoy por la Mañana", "El Larguero Nocturno") else emptyList()
        assertEquals(expected, programs(grill, today).map { it.description })
        // Every programme of a past day has ended.
        assertTrue(programs(grill, today.minusDays(1)).all { it.status == "finished" })
    }

    /** Back on the schedule from another screen, it still shows the 14 day tabs, not a second set. */
    @Test
    fun backOnTheScheduleItShowsTheFourteenDaysOnce() {
        val home = HomeScreens.open()
        home.navController.navigate(R.id.grillFragment)
        HostStart.settle()
        home.navController.navigate(R.id.action_global_settingsFragment)
        HostStart.settle()
        home.navController.popBackStack()
        HostStart.settle()
        assertEquals(14, (HomeScreens.current(home) as GrillFragment).binding!!.tlDays.tabCount)
    }

    /** A day that failed to load shows its error view; its reload loads the day once the server answers. */
    @Test
    fun aDayThatFailedReloadsFromItsErrorView() {
        val home = HomeScreens.open()
        System.setProperty(ServerRedirect.PROPERTY, StubServer.start().also { it.stop() }.url)
        home.navController.navigate(R.id.grillFragment)
        HostStart.settle()
        val grill = HomeScreens.current(home) as GrillFragment
        val page = grill.childFragmentManager.fragments.filterIsInstance<GrillViewPagerFragment>().first { it.argument1.startsWith(LocalDate.now().toString()) }
        assertEquals(View.VISIBLE, page.binding!!.errorInclude.root.visibility)
        System.setProperty(ServerRedirect.PROPERTY, server.url)
        page.binding!!.errorInclude.btnRefresh.performClick()
        HostStart.settle()
        assertEquals(View.VISIBLE, page.binding!!.grillRecyclerView.visibility)
        assertTrue(programs(grill, LocalDate.now()).isNotEmpty() || LocalDate.now().dayOfWeek.value > 5)
    }

    /** The last weekday's page and its second row (El Larguero Nocturno, ended). */
    private fun pastRow(home: HomeActivity): Pair<GrillViewPagerFragment, GrillStatusViewHolder> {
        home.navController.navigate(R.id.grillFragment)
        HostStart.settle()
        val grill = HomeScreens.current(home) as GrillFragment
        val back = (1..7).first { LocalDate.now().minusDays(it.toLong()).dayOfWeek.value <= 5 }
        grill.binding!!.tlDays.getTabAt(7 - back)!!.select()
        HostStart.settle()
        val page = grill.childFragmentManager.fragments.filterIsInstance<GrillViewPagerFragment>()
            .first { it.argument1.startsWith(LocalDate.now().minusDays(back.toLong()).toString()) }
        val recycler = page.binding!!.grillRecyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return page to recycler.findViewHolderForAdapterPosition(1) as GrillStatusViewHolder
    }

    @Test
    fun aPastProgrammeOnTheAlternativeSignalShowsItsStatusRowAndPlays() {
        val row = pastRow(HomeScreens.open()).second
        assertEquals("El Larguero Nocturno", row.binding.description.text)
        assertEquals(View.VISIBLE, row.binding.audioContainer.visibility)
        // Its playlist button plays the day from it; its play icon gives way to the loading or
        // pause icon (AudioStateHandler kind 3).
        row.binding.playlistButton.performClick()
        HostStart.settle(3)
        assertEquals(View.INVISIBLE, row.binding.playIcon.visibility)
        assertEquals(1, listOf(row.binding.pauseIcon, row.binding.loadingIcon).count { it.visibility == View.VISIBLE })
    }

    /** The row's menu "Ver programa" opens the programme's detail. */
    @Test
    fun theMenusViewProgrammeOpensTheProgramme() {
        val home = HomeScreens.open()
        tapMenu(home, "Ver programa")
        assertTrue(HomeScreens.texts((HomeScreens.current(home) as ProgramDetailFragment).view).contains("El Larguero Nocturno"))
    }

    /** The schedule's share links the programme's broadcast audio by its id (not the podcast page the detail's menus share). */
    @Test
    fun theMenusShareLinksTheBroadcastsAudio() {
        val home = HomeScreens.open()
        tapMenu(home, "Compartir")
        val chooser = shadowOf(home).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.substringAfterLast('\n').contains("/audio/p2-"))
    }

    /** The menu's alerts row, on a programme whose alerts are on, takes all its tags away: the menu's programme carries the programme's id. */
    @Test
    fun theMenusAlertsRowTakesTheProgrammesAlertsAway() {
        val home = HomeScreens.open()
        val before = UAirship.shared().channel.tags.toList()
        GlobalContext.get().get<SubscribeProgramPushNotifications>()(ProgramEntity(programId = "2", normalizedName = "el-larguero-nocturno"))
        HostStart.settle(1)
        assertTrue(UAirship.shared().channel.tags.any { it.startsWith("programs_2_") })
        tapMenu(home, "Activar notificaciones")
        assertEquals(before, UAirship.shared().channel.tags.toList())
    }

    /** Taps the row [title] of the past row's programme menu. */
    private fun tapMenu(home: HomeActivity, title: String) {
        val (page, row) = pastRow(home)
        row.binding.contentArea.performClick()
        HostStart.settle(1)
        val menu = page.childFragmentManager.findFragmentByTag("grill_viewpager_item")!!.requireView() as RecyclerView
        menu.children.first { HomeScreens.texts(it).contains(title) }.performClick()
        HostStart.settle()
    }

    @Test
    fun nextOpensTheStationPicker() {
        val home = HomeScreens.open()
        home.navController.navigate(R.id.grillFragment)
        HostStart.settle()
        (HomeScreens.current(home) as GrillFragment).binding!!.tvNext.performClick()
        HostStart.settle(1)
        assertEquals(RenraRiaActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
