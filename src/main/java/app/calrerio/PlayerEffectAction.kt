package app.calrerio

import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run on each player state: the cover's featured audio cards and news-in-3-minutes rows follow
 * it. The card of the item in the player shows as playing while it plays and gets the state; every
 * other card shows as not playing.
 */
class PlayerEffectAction(
    private val viewModel: CalreRioViewModel,
    private val entity: SERStateEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemId = entity.playerItem?.id
        val playing = entity.statePlayer is DorraVoStateEntity.Playing
        viewModel.featuredAudioContents.toList().forEach { content ->
            content.items.forEach { audio ->
                val isCurrent = audio.audioId == itemId
                audio.isPlaying = isCurrent && playing
                if (isCurrent) audio.state.postValue(entity)
            }
        }
        // Each bulletin's play button matches the item in the player itself.
        viewModel.newsIn3MinutesList?.forEach { it.state.postValue(entity) }
    }
}
