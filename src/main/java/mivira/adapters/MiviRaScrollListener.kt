/*
 * Asks the list fragment's view model for the page held in myPage each time scrolling stops at the
 * bottom of the list.
 */
package mivira.adapters

import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment

class MiviRaScrollListener(private val fragment: MiviRaListFragment):
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val canScrollDown = recyclerView.canScrollVertically(1)
        // canScrollVertically(1) is also false when the list is too short to scroll, so each idle
        // stop there repeats the request with whatever myPage holds at that moment.
        if (!canScrollDown && newState == RecyclerView.SCROLL_STATE_IDLE) {
            val page = fragment.viewModel.myPage
            fragment.viewModel.getData(page)
        }
    }
}
