package app.calrerio.tabs

import android.view.View
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity

/**
 * A row click that carries the row's position, a kind, the row's item and a target. Kind 0: a tab
 * of the tells-you row was tapped (item is the tab, target the cover list). Kind 1: a bulletin's
 * pause was tapped (item is the bulletin, target the bulletins screen).
 */
class IndexedClickListener5(
    private val position: Int,
    private val kind: Int,
    private val item: Any?,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // With no cover list set yet, the tap is dropped.
            0 -> (target as CalreRioRecyclerView?)?.onTabSelected(item as SerTellYouTabEntity, position)
            1 -> (target as BulletinFragment?)?.onBulletinPaused(item as BulletinEntity, position)
            else -> throw UnsupportedOperationException("IndexedClickListener5 kind $kind")
        }
    }
}
