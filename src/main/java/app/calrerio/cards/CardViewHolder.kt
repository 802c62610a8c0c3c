/*
 * Holds a card's binding and provides openCardDetail, which both card click listeners call with
 * kind 0 to turn a card click into a callback on the host list view.
 */
package app.calrerio.cards

import androidx.constraintlayout.widget.ConstraintLayout
import cardbindings.CardBinding
import base.BaseViewHolder
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class CardViewHolder(val binding: CardBinding) : BaseViewHolder(binding.root as ConstraintLayout) {
    companion object {
        /**
         * A non-empty cardProgramId makes this a program click that carries the carousel title;
         * otherwise it is a card click that needs both cardId and programTitle. A null callback
         * drops the click, and so does a null id or title on the card path.
         */
        fun openCardDetail(item: CardPaged, callback: CalreRioRecyclerView?, action: String) {
            if (!item.cardProgramId.isNullOrEmpty()) {
                callback?.let {
                    val programId = item.cardProgramId ?: ""
                    val broadcastTitle = item.titleCarrusel ?: ""
                    callback.localPodcastsCallback?.onProgramClick(programId, broadcastTitle, action)
                }
            } else {
                val cardId = item.cardId
                val title = item.programTitle
                if (cardId != null && title != null) {
                    callback?.onCardClick(cardId, title, action)
                }
            }
        }
    }
}
