package app.calrerio.cards

import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.common.entities.CardPaged

/** Diff of the local podcast cards: one card per card id, equal contents when equal. */
class CardDiffCallback : DiffUtil.ItemCallback<CardPaged>() {
    override fun areItemsTheSame(oldItem: CardPaged, newItem: CardPaged) = oldItem.cardId == newItem.cardId

    override fun areContentsTheSame(oldItem: CardPaged, newItem: CardPaged) = oldItem == newItem
}
