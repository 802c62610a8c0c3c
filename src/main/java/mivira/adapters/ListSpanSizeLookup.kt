/*
 * Makes ad rows span two grid columns and every other row one, by asking the fragment's adapter
 * for each position's view type.
 */
package mivira.adapters

import androidx.recyclerview.widget.GridLayoutManager
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment

class ListSpanSizeLookup(private val fragment: MiviRaListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.adapter.getItemViewType(position) == MiviRaListAdapter.AD_TYPE) {
            2
        } else {
            1
        }
    }
}
