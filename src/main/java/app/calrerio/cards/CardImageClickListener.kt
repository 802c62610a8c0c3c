/*
 * Image counterpart of CardClickListener: kind 0 opens the card's detail with the action "image",
 * and any other kind hands holder, item, host and the clicked view to eb_2.g. The casts run at
 * click time, so a wrong argument type throws only then.
 */
package app.calrerio.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import io.didomi.sdk.eb_2
import io.didomi.sdk.mc_2
import io.didomi.sdk.sb_2

class CardImageClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val item: Any,
        private val host: Any?,
        private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> CardViewHolder.openCardDetail(item as CardPaged, host as CalreRioRecyclerView?, "image")
            else -> eb_2.g(holder as mc_2, item as sb_2, host as eb_2, view)
        }
    }
}
