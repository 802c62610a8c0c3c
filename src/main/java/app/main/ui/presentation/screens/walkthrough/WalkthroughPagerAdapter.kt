package app.main.ui.presentation.screens.walkthrough

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The walkthrough's pages, one fragment each, in the order they were added. */
class WalkthroughPagerAdapter(host: Fragment) : FragmentStateAdapter(host) {
    @JvmField
    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
