package clicks

import android.view.View
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Click on a grill row's play icon; kind selects the action. Kind 6: play the audios of the
 * row's programme (the page's playlist from that programme on). Without a page nothing happens.
 */
class ItemClickListener(
    val kind: Int,
    val listener: GrillViewPagerFragment?,
    val entity: GrillDomainEntity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            6 -> listener?.updatePlaylist(entity)
        }
    }
}
