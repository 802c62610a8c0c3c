package com.nordetor.ser.presentation.screens.grill

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordetor.ser.presentation.entities.DateViewEntity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment

/**
 * One grill day page per date: the page gets the day ("param1"), the station's name ("param2")
 * and its id ("param3").
 */
class GrillPagerAdapter(
    fragment: Fragment,
    private val dates: List<DateViewEntity>,
    private val stationName: String,
    private val stationId: String
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = dates.size

    override fun createFragment(position: Int): Fragment = GrillViewPagerFragment().apply {
        arguments = bundleOf(
            "param1" to dates[position].daySelected,
            "param2" to stationName,
            "param3" to stationId
        )
    }

    fun getPageTitle(position: Int): String = dates[position].dateBeauty
}
