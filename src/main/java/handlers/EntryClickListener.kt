package handlers

import android.view.View
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Click on a grill row's icon; kind selects the action. Kind 4: open the programme's contextual
 * menu. Without a page nothing happens.
 */
class EntryClickListener(
    val kind: Int,
    val listener: GrillViewPagerFragment?,
    val entity: GrillDomainEntity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            4 -> listener?.showProgramContextualMenu(entity)
        }
    }
}
