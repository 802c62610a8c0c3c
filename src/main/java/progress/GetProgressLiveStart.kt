package progress

import kotlinx.coroutines.CoroutineScope
import model.PlaybackProgress

class GetProgressLiveStart(
    private val useCase: GetProgressLive,
    private val onProgress: (PlaybackProgress) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = start()

    // Forwards every progress update emitted by the repository to the callback; the flow never completes.
    suspend fun start() {
        // collect suspends the caller until the flow completes or the calling coroutine is
        // cancelled.
        useCase.progressRepository.progressFlow.collect { progress ->
            onProgress(progress)
        }
    }
}
