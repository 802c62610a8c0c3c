package app.calrerio

import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run on each player state: the "tells you" card of the item in the player gets the state, which
 * its background and buttons show.
 */
class PlayerSecondaryAction(
    private val viewModel: CalreRioViewModel,
    private val entity: SERStateEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemId = entity.playerItem?.id
        viewModel.serTellsYouContents.toList().forEach { content ->
            content.items.forEach { vo -> if (vo.card.cardId == itemId) vo.updateStateBg(entity) }
        }
    }
}
