package app.programdetail

import android.view.View
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * Click handler of a detail-list row, built with the row holder, its place, the kind of action
 * and the row's entity. Kind 1 is the menu icon of a video row (detail.adapter.DetailAdapter):
 * the list's screen opens the video's options menu. Other kinds are built nowhere and do nothing.
 */
class ItemClickListener(
    private val holder: AudioViewHolder,
    private val index: Int,
    private val kind: Int,
    private val entity: DetailDomainEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 1) {
            holder.adapter?.openDetail(entity)
        }
    }
}
