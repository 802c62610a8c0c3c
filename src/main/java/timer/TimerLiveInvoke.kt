package timer

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The timer's block: reads the live emissions at once and then once a period, until the timer is
 * stopped (its job cancelled).
 */
class TimerLiveInvoke(
    private val timer: TimerLive,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<LiveDataEntity>) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            timer.tick(onError, onSuccess)
            delay(timer.periodMillis)
        }
    }
}
