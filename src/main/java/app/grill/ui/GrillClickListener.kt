/*
 * Routes a click on a grill row to the fragment: mode 0 updates its playlist with the entity, and
 * any other mode opens that entity's contextual menu.
 */
package app.grill.ui

import android.view.View
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

class GrillClickListener(
    val callback: GrillViewPagerFragment?,
    val entity: GrillDomainEntity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (mode == 0) {
            // Mode 0 requires a non-null callback, because the !! throws when it is null.
            callback!!.updatePlaylist(entity)
        } else {
            callback?.showProgramContextualMenu(entity)
        }
    }
}
