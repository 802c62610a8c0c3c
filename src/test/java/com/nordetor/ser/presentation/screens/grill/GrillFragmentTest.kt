package com.nordetor.ser.presentation.screens.grill

import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragmentState
import com.nordetor.ser.presentation.screens.home.HomeScreens
import org.junit.After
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

/** Job 40: the schedule's 14 day tabs, today's programmes from the server, past days finished. */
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
}
