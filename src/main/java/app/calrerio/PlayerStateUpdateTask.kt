package app.calrerio

import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run when the "news in 3 minutes" list arrives while the player has a state: the row of the audio
 * in the player gets that state, which its play button shows.
 */
class PlayerStateUpdateTask(
    private val viewModel: CalreRioViewModel,
    private val playerState: SERStateEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.newsIn3MinutesList?.firstOrNull { it.audioId == playerState.playerItem?.id }?.state?.postValue(playerState)
    }
}
