package clicks

import android.view.View
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Click on a grill row's options icon; kind selects the action. Kind 7: open the programme's
 * contextual menu. Without a page nothing happens.
 */
class ItemActionClickListener(
    val kind: Int,
    val listener: GrillViewPagerFragment?,
    val entity: GrillDomainEntity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            7 -> listener?.showProgramContextualMenu(entity)
        }
    }
}
