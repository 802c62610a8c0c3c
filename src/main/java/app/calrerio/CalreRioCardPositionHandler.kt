/*
 * Callback that stores a reported player position on one card and tells the view model which card
 * changed; a null position does nothing.
 */
package app.calrerio

import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class CalreRioCardPositionHandler(
    private val card: CoverAudioCardVO,
    private val viewModel: CalreRioViewModel,
    private val content: CalreRioRecyclerModel.SerTellsYou.Content
) : (Number?) -> Unit {

    override fun invoke(p1: Number?) {

        // The position arrives in seconds and is stored in milliseconds.
        p1?.run {
            card.card.userPreferencePlayerPosition = toLong() * 1000
            // The index comes from this content's items, so it is -1 if the card is not in that
            // list.
            viewModel.events.value = CalreRioEvent.UpdateAudioTime(card, content.items.indexOf(card))
        }

    }

}
