package app.main.ui.presentation.screens.walkthrough

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.walkthrough.WalkthroughFragment

/** Follows the swipes through the pages: on the last page the skip button reads "start". */
class WalkthroughPageChangeCallback(private val fragment: WalkthroughFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val pages = fragment.requireView().requireViewById<ViewPager2>(R.id.vpWalkthrough).adapter?.itemCount ?: 0
        fragment.requireView().requireViewById<TextView>(R.id.tvSkip)
            .setText(if (position == pages - 1) R.string.walkthrough_start else R.string.walkthrough_skip)
    }
}
